/*
 * Binds the top bar of the schedule entry screen: image buttons, text actions and the LinearLayout
 * that holds them. The inflate overloads build the view tree and pass it to bind. bind resolves
 * each child by ID in a set order and throws, naming the first ID it cannot find. The root
 * RelativeLayout is exposed both as rootView and as rlEnterFinish.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutTopEnterScheduleBinding implements ViewBinding {
  /**
   * Same object as rlEnterFinish; returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEditSchedule;

  @NonNull
  public final ImageView ivEnterScheduleFinish;

  @NonNull
  public final ImageView ivEnterScheduleTag;

  @NonNull
  public final ImageView ivEnterScheduleTop;

  @NonNull
  public final ImageView ivSearchSchedule;

  /**
   * Filled by casting rootView in bind, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rlEnterFinish;

  /**
   * Resolved from R.id.ll_enter_schedule_top, not from an ID matching the field name.
   */
  @NonNull
  public final LinearLayout rlEnterSchedule;

  @NonNull
  public final TextView tvCancelEditSchedule;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvEnterScheduleTop;

  /**
   * Keeps the views as given; only bind checks that they exist.
   */
  public LayoutTopEnterScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEditSchedule, @NonNull ImageView ivEnterScheduleFinish,
      @NonNull ImageView ivEnterScheduleTag, @NonNull ImageView ivEnterScheduleTop,
      @NonNull ImageView ivSearchSchedule, @NonNull RelativeLayout rlEnterFinish,
      @NonNull LinearLayout rlEnterSchedule, @NonNull TextView tvCancelEditSchedule,
      @NonNull TextView tvCheckAll, @NonNull TextView tvEnterScheduleTop) {
    this.rootView = rootView;
    this.ivEditSchedule = ivEditSchedule;
    this.ivEnterScheduleFinish = ivEnterScheduleFinish;
    this.ivEnterScheduleTag = ivEnterScheduleTag;
    this.ivEnterScheduleTop = ivEnterScheduleTop;
    this.ivSearchSchedule = ivSearchSchedule;
    this.rlEnterFinish = rlEnterFinish;
    this.rlEnterSchedule = rlEnterSchedule;
    this.tvCancelEditSchedule = tvCancelEditSchedule;
    this.tvCheckAll = tvCheckAll;
    this.tvEnterScheduleTop = tvEnterScheduleTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopEnterScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopEnterScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_enter_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopEnterScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_edit_schedule;
      ImageView ivEditSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSchedule == null) {
        break missingId;
      }

      id = R.id.iv_enter_schedule_finish;
      ImageView ivEnterScheduleFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterScheduleFinish == null) {
        break missingId;
      }

      id = R.id.iv_enter_schedule_tag;
      ImageView ivEnterScheduleTag = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterScheduleTag == null) {
        break missingId;
      }

      id = R.id.iv_enter_schedule_top;
      ImageView ivEnterScheduleTop = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterScheduleTop == null) {
        break missingId;
      }

      id = R.id.iv_search_schedule;
      ImageView ivSearchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSchedule == null) {
        break missingId;
      }

      // Throws ClassCastException before the later lookups if the layout root is not a
      // RelativeLayout.
      RelativeLayout rlEnterFinish = (RelativeLayout) rootView;

      // The field and XML ID names differ, so renaming this ID in the layout means changing this
      // lookup too.
      id = R.id.ll_enter_schedule_top;
      LinearLayout rlEnterSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rlEnterSchedule == null) {
        break missingId;
      }

      id = R.id.tv_cancel_edit_schedule;
      TextView tvCancelEditSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelEditSchedule == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_enter_schedule_top;
      TextView tvEnterScheduleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterScheduleTop == null) {
        break missingId;
      }

      return new LayoutTopEnterScheduleBinding((RelativeLayout) rootView, ivEditSchedule,
          ivEnterScheduleFinish, ivEnterScheduleTag, ivEnterScheduleTop, ivSearchSchedule,
          rlEnterFinish, rlEnterSchedule, tvCancelEditSchedule, tvCheckAll, tvEnterScheduleTop);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
