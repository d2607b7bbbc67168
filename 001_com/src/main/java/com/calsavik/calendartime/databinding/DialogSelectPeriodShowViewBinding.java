/*
 * Gives typed access to the period selection dialog: a LinearLayout root with an ImageView, two
 * TextViews, a nested LinearLayout and a RecyclerView. Either inflate overload inflates the layout
 * and passes the root to bind, which resolves the five children in a fixed order. Any one missing
 * child aborts with an exception, so a returned binding never holds a null field. bind can also
 * wrap a view inflated elsewhere, provided it carries the same ids.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogSelectPeriodShowViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLookNextTerm;

  @NonNull
  public final TextView currentTermYear;

  @NonNull
  public final LinearLayout termSelectLayout;

  @NonNull
  public final RecyclerView selectPeriodList;

  @NonNull
  public final TextView termTitle;

  public DialogSelectPeriodShowViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLookNextTerm, @NonNull TextView currentTermYear,
      @NonNull LinearLayout termSelectLayout, @NonNull RecyclerView selectPeriodList,
      @NonNull TextView termTitle) {
    this.rootView = rootView;
    this.ivLookNextTerm = ivLookNextTerm;
    this.currentTermYear = currentTermYear;
    this.termSelectLayout = termSelectLayout;
    this.selectPeriodList = selectPeriodList;
    this.termTitle = termTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPeriodShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPeriodShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root gets matching layout params. The view is added by
    // hand afterward, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_period_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPeriodShowViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Children are checked as iv_look_next_term, mCurrentTermYear, mLlTermSelect, mRvSelectPeriod,
    // mTvTermTitle, and only the first missing one is reported. With the first three present and
    // mRvSelectPeriod absent, id holds that id when the block exits and mTvTermTitle is not looked
    // up.
    missingId: {
      id = R.id.iv_look_next_term;
      ImageView ivLookNextTerm = ViewBindings.findChildViewById(rootView, id);
      if (ivLookNextTerm == null) {
        break missingId;
      }

      id = R.id.mCurrentTermYear;
      TextView currentTermYear = ViewBindings.findChildViewById(rootView, id);
      if (currentTermYear == null) {
        break missingId;
      }

      id = R.id.mLlTermSelect;
      LinearLayout termSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (termSelectLayout == null) {
        break missingId;
      }

      id = R.id.mRvSelectPeriod;
      RecyclerView selectPeriodList = ViewBindings.findChildViewById(rootView, id);
      if (selectPeriodList == null) {
        break missingId;
      }

      id = R.id.mTvTermTitle;
      TextView termTitle = ViewBindings.findChildViewById(rootView, id);
      if (termTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DialogSelectPeriodShowViewBinding((LinearLayout) rootView, ivLookNextTerm,
          currentTermYear, termSelectLayout, selectPeriodList, termTitle);
    }
    // getResourceName returns the full package:type/name form, so the message reads like
    // com.calsavik.calendartime:id/mRvSelectPeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
