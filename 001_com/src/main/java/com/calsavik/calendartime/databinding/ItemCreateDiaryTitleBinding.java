/*
 * Wraps an inflated item_create_diary_title header tree in typed fields for the back icon, the
 * save text, the year text and its change icon, the date row, and the root frame. Both inflate
 * overloads inflate the layout and call bind. bind resolves the child ids in order and takes the
 * root frame by cast partway through. It returns the binding or throws naming the first missing
 * id. The rootView and root fields hold the same FrameLayout.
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

public final class ItemCreateDiaryTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivYearChange;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final TextView mSave;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvYearTime;

  /**
   * Assigns the given views; bind passes one object for both rootView and root.
   */
  public ItemCreateDiaryTitleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivYearChange, @NonNull LinearLayout llDateTime, @NonNull ImageView mBack,
      @NonNull TextView mSave, @NonNull FrameLayout root, @NonNull TextView tvYearTime) {
    this.rootView = rootView;
    this.ivYearChange = ivYearChange;
    this.llDateTime = llDateTime;
    this.mBack = mBack;
    this.mSave = mSave;
    this.root = root;
    this.tvYearTime = tvYearTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateDiaryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateDiaryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment is left to the flag
    // check, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_create_diary_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateDiaryTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in this order, so when several children are missing the error names the
      // earliest. For example, with both mSave and tv_year_time absent, it reports mSave.
      id = R.id.iv_year_change;
      ImageView ivYearChange = ViewBindings.findChildViewById(rootView, id);
      if (ivYearChange == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mSave;
      TextView mSave = ViewBindings.findChildViewById(rootView, id);
      if (mSave == null) {
        break missingId;
      }

      // The root field is the root view itself, cast rather than looked up because child searches
      // exclude it. This cast runs after four lookups, so a non-FrameLayout root throws
      // ClassCastException only if those four children were found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_year_time;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and root are one reference.
      return new ItemCreateDiaryTitleBinding((FrameLayout) rootView, ivYearChange, llDateTime, mBack,
          mSave, root, tvYearTime);
    }
    // id is left at the step that broke out, and getResourceName turns it into the
    // package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
