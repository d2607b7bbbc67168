/*
 * Wraps the item_term_manager_view layout in typed fields: a FrameLayout root, an edit ImageView,
 * three LinearLayouts, three TextViews and a FrameLayout named monthView. inflate produces the
 * view tree and hands it to bind, which checks eight ids one after another. All eight must be
 * found before a binding is built, and the first absent one ends the search and is reported in a
 * NullPointerException. Callers then reach the views through the public fields or getRoot.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTermManagerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView selectEditIcon;

  @NonNull
  public final LinearLayout termItemLayout;

  @NonNull
  public final LinearLayout termLayout;

  @NonNull
  public final LinearLayout selectTermLayout;

  @NonNull
  public final TextView currentTermText;

  @NonNull
  public final TextView termTitleText;

  @NonNull
  public final TextView timePeriodText;

  @NonNull
  public final FrameLayout monthView;

  public ItemTermManagerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView selectEditIcon, @NonNull LinearLayout termItemLayout,
      @NonNull LinearLayout termLayout, @NonNull LinearLayout selectTermLayout,
      @NonNull TextView currentTermText, @NonNull TextView termTitleText,
      @NonNull TextView timePeriodText, @NonNull FrameLayout monthView) {
    this.rootView = rootView;
    this.selectEditIcon = selectEditIcon;
    this.termItemLayout = termItemLayout;
    this.termLayout = termLayout;
    this.selectTermLayout = selectTermLayout;
    this.currentTermText = currentTermText;
    this.termTitleText = termTitleText;
    this.timePeriodText = timePeriodText;
    this.monthView = monthView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTermManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTermManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from parent but still returns
    // the inflated root. The addView below then attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_term_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTermManagerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only the earliest absent id is
      // reported even when several are missing.
      id = R.id.iv_select_item_edit;
      ImageView selectEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectEditIcon == null) {
        break missingId;
      }

      id = R.id.llTermItemView;
      LinearLayout termItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (termItemLayout == null) {
        break missingId;
      }

      id = R.id.ll_term_view;
      LinearLayout termLayout = ViewBindings.findChildViewById(rootView, id);
      if (termLayout == null) {
        break missingId;
      }

      id = R.id.mLlSelectTerm;
      LinearLayout selectTermLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTermLayout == null) {
        break missingId;
      }

      id = R.id.mTvCurrentTerm;
      TextView currentTermText = ViewBindings.findChildViewById(rootView, id);
      if (currentTermText == null) {
        break missingId;
      }

      id = R.id.mTvTermTitle;
      TextView termTitleText = ViewBindings.findChildViewById(rootView, id);
      if (termTitleText == null) {
        break missingId;
      }

      id = R.id.mTvTimePeriod;
      TextView timePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodText == null) {
        break missingId;
      }

      // monthView is bound as a FrameLayout, and the assignment from the generic lookup performs
      // the cast. A view of another class under this id therefore fails with ClassCastException.
      id = R.id.monthView;
      FrameLayout monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      // The root itself is not looked up; it is cast directly and must be a FrameLayout.
      return new ItemTermManagerViewBinding((FrameLayout) rootView, selectEditIcon, termItemLayout,
          termLayout, selectTermLayout, currentTermText, termTitleText, timePeriodText, monthView);
    }
    // When control arrives here by break, id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
