/*
 * Wraps the dialog_guide_schedule_list layout: a RelativeLayout root holding an ImageView
 * (iv_schedule_list_arrow) and a RelativeLayout (rl_schedule_list_enter). inflate calls bind on
 * the freshly inflated root. bind checks the two ids in order and either returns the holder or
 * throws for the first one that is missing. The root is exposed twice, as rootView and as
 * rootLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogGuideScheduleListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScheduleListArrow;

  @NonNull
  public final RelativeLayout rlScheduleListEnter;

  /**
   * Always the same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public DialogGuideScheduleListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScheduleListArrow, @NonNull RelativeLayout rlScheduleListEnter,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivScheduleListArrow = ivScheduleListArrow;
    this.rlScheduleListEnter = rlScheduleListEnter;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off. When attachToParent is true, the root is added to parent just
    // below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_guide_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideScheduleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_schedule_list_arrow;
      ImageView ivScheduleListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleListArrow == null) {
        break missingId;
      }

      id = R.id.rl_schedule_list_enter;
      RelativeLayout rlScheduleListEnter = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleListEnter == null) {
        break missingId;
      }

      // No lookup is done for rootLayout. This step can fail only with a ClassCastException, when
      // the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogGuideScheduleListBinding((RelativeLayout) rootView, ivScheduleListArrow,
          rlScheduleListEnter, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
