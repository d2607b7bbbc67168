/*
 * Gives typed access to the views of the schedule_choose_range_popup layout: five TextViews, a
 * LinearLayout and the FrameLayout root. inflate builds the tree, attaches it only on request, and
 * hands it to bind. bind resolves each id in order and throws on the first one not found. root and
 * rootFrame are both set from the same rootView, so they refer to one object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleChooseRangePopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView curMonth;

  @NonNull
  public final TextView curWeek;

  @NonNull
  public final LinearLayout popView;

  /**
   * Same object as root: it comes from casting rootView, not from an id lookup, so it can never be
   * the missing view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView today;

  @NonNull
  public final TextView tomorrow;

  public ScheduleChooseRangePopupBinding(@NonNull FrameLayout rootView, @NonNull TextView all,
      @NonNull TextView curMonth, @NonNull TextView curWeek, @NonNull LinearLayout popView,
      @NonNull FrameLayout rootFrame, @NonNull TextView today, @NonNull TextView tomorrow) {
    this.root = rootView;
    this.all = all;
    this.curMonth = curMonth;
    this.curWeek = curWeek;
    this.popView = popView;
    this.rootFrame = rootFrame;
    this.today = today;
    this.tomorrow = tomorrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScheduleChooseRangePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleChooseRangePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the layout's own root; when attachToParent
    // is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.schedule_choose_range_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves six ids in order: all, curMonth, curWeek, popView, today, tomorrow; any one absent
   * ends the method with an exception.
   */
  @NonNull
  public static ScheduleChooseRangePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.curMonth;
      TextView curMonth = ViewBindings.findChildViewById(rootView, id);
      if (curMonth == null) {
        break missingId;
      }

      id = R.id.curWeek;
      TextView curWeek = ViewBindings.findChildViewById(rootView, id);
      if (curWeek == null) {
        break missingId;
      }

      id = R.id.popView;
      LinearLayout popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      // Cast rather than looked up, and placed between popView and today, so a root that is not a
      // FrameLayout throws ClassCastException here before today and tomorrow are checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.tomorrow;
      TextView tomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tomorrow == null) {
        break missingId;
      }

      return new ScheduleChooseRangePopupBinding((FrameLayout) rootView, all, curMonth, curWeek,
          popView, rootFrame, today, tomorrow);
    }
    // The message uses whichever id was last assigned; for example, if the four earlier lookups
    // passed and today was absent, it names today.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
