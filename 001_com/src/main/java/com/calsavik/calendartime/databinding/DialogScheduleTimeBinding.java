/*
 * Binds the views of the dialog_schedule_time layout to final fields: a LinearLayout root, a
 * RecyclerView, several selection views and an included bottom bar. inflate inflates the layout
 * and passes the root to bind. bind looks up each view by ID in a fixed order and throws a
 * NullPointerException naming the first missing one. The bottom_opt child is wrapped by
 * DialogBottomCancelAndConfirmBinding.bind, so the bottomOpt field holds a nested binding rather
 * than a raw View.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogScheduleTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A binding object built from the view found under R.id.bottom_opt. Its own views are reached
   * through its fields, not looked up here.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final ImageView ivScheduleTimeSelectTime;

  @NonNull
  public final ImageView ivScheduleTimeSelectTimeRight;

  @NonNull
  public final RelativeLayout rlScheduleTimeSelectTime;

  @NonNull
  public final RecyclerView scheduleTimeRecycler;

  @NonNull
  public final TextView tvScheduleTimeSelectTimes;

  /**
   * Typed only as View, so callers need a cast to use any subclass-specific method.
   */
  @NonNull
  public final View viewScheduleTimeSelectTime;

  public DialogScheduleTimeBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull ImageView ivScheduleTimeSelectTime,
      @NonNull ImageView ivScheduleTimeSelectTimeRight,
      @NonNull RelativeLayout rlScheduleTimeSelectTime, @NonNull RecyclerView scheduleTimeRecycler,
      @NonNull TextView tvScheduleTimeSelectTimes, @NonNull View viewScheduleTimeSelectTime) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.ivScheduleTimeSelectTime = ivScheduleTimeSelectTime;
    this.ivScheduleTimeSelectTimeRight = ivScheduleTimeSelectTimeRight;
    this.rlScheduleTimeSelectTime = rlScheduleTimeSelectTime;
    this.scheduleTimeRecycler = scheduleTimeRecycler;
    this.tvScheduleTimeSelectTimes = tvScheduleTimeSelectTimes;
    this.viewScheduleTimeSelectTime = viewScheduleTimeSelectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The view is added after inflation so bind
   * receives the inflated root, not parent.
   */
  @NonNull
  public static DialogScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below. If iv_schedule_time_select_time_right is missing, bottom_opt
   * and iv_schedule_time_select_time are found first, then id names the right-hand image in the
   * thrown message.
   */
  @NonNull
  public static DialogScheduleTimeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The nested bind runs right after bottom_opt is found and before the remaining lookups. Any
      // exception it raises leaves this method directly, bypassing the missingId path and the
      // later checks.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.iv_schedule_time_select_time;
      ImageView ivScheduleTimeSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleTimeSelectTime == null) {
        break missingId;
      }

      id = R.id.iv_schedule_time_select_time_right;
      ImageView ivScheduleTimeSelectTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleTimeSelectTimeRight == null) {
        break missingId;
      }

      id = R.id.rl_schedule_time_select_time;
      RelativeLayout rlScheduleTimeSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleTimeSelectTime == null) {
        break missingId;
      }

      id = R.id.schedule_time_recycler;
      RecyclerView scheduleTimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeRecycler == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time_select_times;
      TextView tvScheduleTimeSelectTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTimeSelectTimes == null) {
        break missingId;
      }

      id = R.id.view_schedule_time_select_time;
      View viewScheduleTimeSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleTimeSelectTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a root of another type throws ClassCastException
      // here, after every ID has been found.
      return new DialogScheduleTimeBinding((LinearLayout) rootView, binding_bottomOpt,
          ivScheduleTimeSelectTime, ivScheduleTimeSelectTimeRight, rlScheduleTimeSelectTime,
          scheduleTimeRecycler, tvScheduleTimeSelectTimes, viewScheduleTimeSelectTime);
    }
    // getResourceName converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
