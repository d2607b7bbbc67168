/*
 * Wraps the view tree of the item_progress_main_top_layout resource and gives callers typed
 * references to the child views it names, plus the root. A caller either calls inflate, which
 * builds the tree and hands it to bind, or passes an existing tree straight to bind. bind looks up
 * each id in a fixed order and stops with an exception at the first one that is absent. Only when
 * every lookup succeeds does it build the holder. All fields are final and set once in the
 * constructor, so a binding never changes which views it points to.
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

public final class ItemProgressMainTopLayoutBinding implements ViewBinding {
  /**
   * The root of the tree; bind passes the same view, cast to FrameLayout, as both this and
   * rootLayout, so the two fields hold one object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final ImageView ivAimTargetStatistics;

  /**
   * Typed as a FrameLayout and found by R.id.ivLayout.
   */
  @NonNull
  public final FrameLayout ivLayout;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivSearchSchedule;

  @NonNull
  public final ImageView ivYearChange;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final LinearLayout llLabel;

  /**
   * Found by R.id.mMonthViewChange, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView monthViewChange;

  @NonNull
  public final ImageView otherCountryTodayImage;

  @NonNull
  public final FrameLayout progressTodayLayout;

  /**
   * Not found by id: bind casts the root itself, so this refers to the same view as rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYearTime;

  /**
   * Only stores the references, with no lookup or null check, so the non-null guarantee comes from
   * bind rather than from direct construction.
   */
  public ItemProgressMainTopLayoutBinding(@NonNull FrameLayout rootView, @NonNull View dot,
      @NonNull ImageView ivAimTargetStatistics, @NonNull FrameLayout ivLayout,
      @NonNull ImageView ivSchedule, @NonNull ImageView ivSearchSchedule,
      @NonNull ImageView ivYearChange, @NonNull LinearLayout llDateTime,
      @NonNull LinearLayout llLabel, @NonNull ImageView monthViewChange,
      @NonNull ImageView otherCountryTodayImage, @NonNull FrameLayout progressTodayLayout,
      @NonNull FrameLayout rootLayout, @NonNull TextView tvToday, @NonNull TextView tvYearTime) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivAimTargetStatistics = ivAimTargetStatistics;
    this.ivLayout = ivLayout;
    this.ivSchedule = ivSchedule;
    this.ivSearchSchedule = ivSearchSchedule;
    this.ivYearChange = ivYearChange;
    this.llDateTime = llDateTime;
    this.llLabel = llLabel;
    this.monthViewChange = monthViewChange;
    this.otherCountryTodayImage = otherCountryTodayImage;
    this.progressTodayLayout = progressTodayLayout;
    this.rootLayout = rootLayout;
    this.tvToday = tvToday;
    this.tvYearTime = tvYearTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view bind received, whether inflated here or supplied by the caller.
    return rootView;
  }

  @NonNull
  public static ItemProgressMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_progress_main_top_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemProgressMainTopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so that after a break id still holds the one that
      // failed; for example, if dot is found but iv_aim_target_statistics is not, id ends as
      // R.id.iv_aim_target_statistics.
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_aim_target_statistics;
      ImageView ivAimTargetStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivAimTargetStatistics == null) {
        break missingId;
      }

      id = R.id.ivLayout;
      FrameLayout ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.iv_search_schedule;
      ImageView ivSearchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSchedule == null) {
        break missingId;
      }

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

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.mMonthViewChange;
      ImageView monthViewChange = ViewBindings.findChildViewById(rootView, id);
      if (monthViewChange == null) {
        break missingId;
      }

      id = R.id.otherCountryTodayImage;
      ImageView otherCountryTodayImage = ViewBindings.findChildViewById(rootView, id);
      if (otherCountryTodayImage == null) {
        break missingId;
      }

      id = R.id.progressTodayLayout;
      FrameLayout progressTodayLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressTodayLayout == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException rather than the
      // NullPointerException below.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_year_time;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ItemProgressMainTopLayoutBinding((FrameLayout) rootView, dot,
          ivAimTargetStatistics, ivLayout, ivSchedule, ivSearchSchedule, ivYearChange, llDateTime,
          llLabel, monthViewChange, otherCountryTodayImage, progressTodayLayout, rootLayout,
          tvToday, tvYearTime);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, for example
    // one ending in id/dot, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
