/*
 * Binds the item_main_top_layout layout, whose FrameLayout root holds five image views, a
 * LinearLayout and two text views found by ID. bind resolves them in a fixed order inside a
 * labeled block and passes them to the constructor together with the root twice, once as
 * rootLayout and once as rootContainer. A missing child ends the block early, and the shared id
 * variable supplies the name reported in the NullPointerException.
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

public final class ItemMainTopLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView aimTargetStatistics;

  @NonNull
  public final ImageView schedule;

  @NonNull
  public final ImageView yearChange;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout dateTime;

  @NonNull
  public final ImageView monthViewChange;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView today;

  @NonNull
  public final TextView yearTime;

  public ItemMainTopLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView aimTargetStatistics, @NonNull ImageView schedule,
      @NonNull ImageView yearChange, @NonNull ImageView leftIcon, @NonNull LinearLayout dateTime,
      @NonNull ImageView monthViewChange, @NonNull FrameLayout rootContainer,
      @NonNull TextView today, @NonNull TextView yearTime) {
    this.rootLayout = rootView;
    this.aimTargetStatistics = aimTargetStatistics;
    this.schedule = schedule;
    this.yearChange = yearChange;
    this.leftIcon = leftIcon;
    this.dateTime = dateTime;
    this.monthViewChange = monthViewChange;
    this.rootContainer = rootContainer;
    this.today = today;
    this.yearTime = yearTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation. The root reaches parent through addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id beforehand, so on failure id names that view. For example, a missing
    // left_icon leaves id at R.id.left_icon and skips every later lookup.
    missingId: {
      id = R.id.iv_aim_target_statistics;
      ImageView aimTargetStatistics = ViewBindings.findChildViewById(rootView, id);
      if (aimTargetStatistics == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.iv_year_change;
      ImageView yearChange = ViewBindings.findChildViewById(rootView, id);
      if (yearChange == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.mMonthViewChange;
      ImageView monthViewChange = ViewBindings.findChildViewById(rootView, id);
      if (monthViewChange == null) {
        break missingId;
      }

      // rootContainer is the root itself, not a child lookup, so no id is set and it cannot
      // trigger the missing-view path. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tv_today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.tv_year_time;
      TextView yearTime = ViewBindings.findChildViewById(rootView, id);
      if (yearTime == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so both fields refer to the same FrameLayout
      // instance.
      return new ItemMainTopLayoutBinding((FrameLayout) rootView, aimTargetStatistics, schedule,
          yearChange, leftIcon, dateTime, monthViewChange, rootContainer, today, yearTime);
    }
    // Only a break reaches this line, and id then holds one of the eight looked-up child IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
