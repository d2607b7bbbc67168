/*
 * Holds direct references to the views of the schedule_top_popup layout, so callers need not
 * search the view tree themselves. Callers either inflate the layout through an inflate overload
 * or pass an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id, stops at the first one that is absent, and hands the found views to the
 * constructor. Every field is final and set once, and getRoot returns the same FrameLayout that
 * bind received.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleTopPopupBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; popupFrame points at this same object, so no
   * lookup by id backs either field.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  /**
   * Holds a nested binding that LayoutTopEnterScheduleBinding.bind builds from the child view with
   * this id, not the view itself.
   */
  @NonNull
  public final LayoutTopEnterScheduleBinding layoutTopEnterSchedule;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final TextView popupAllName;

  /**
   * Same instance as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final FrameLayout popupFrame;

  @NonNull
  public final TextView popupPostponeName;

  @NonNull
  public final TextView popupTodayName;

  @NonNull
  public final TextView popupTomorrowName;

  @NonNull
  public final TextView popupWeekName;

  @NonNull
  public final RelativeLayout rlPopupAll;

  @NonNull
  public final RelativeLayout rlPopupComplete;

  @NonNull
  public final RelativeLayout rlPopupOverdue;

  @NonNull
  public final RelativeLayout rlPopupPending;

  @NonNull
  public final RelativeLayout rlPopupPostpone;

  /**
   * Only stores its arguments; the NonNull marks are not checked at run time, so a direct caller
   * must supply every view itself.
   */
  public ScheduleTopPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull LayoutTopEnterScheduleBinding layoutTopEnterSchedule,
      @NonNull LinearLayout llMove, @NonNull TextView popupAllName, @NonNull FrameLayout popupFrame,
      @NonNull TextView popupPostponeName, @NonNull TextView popupTodayName,
      @NonNull TextView popupTomorrowName, @NonNull TextView popupWeekName,
      @NonNull RelativeLayout rlPopupAll, @NonNull RelativeLayout rlPopupComplete,
      @NonNull RelativeLayout rlPopupOverdue, @NonNull RelativeLayout rlPopupPending,
      @NonNull RelativeLayout rlPopupPostpone) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.layoutTopEnterSchedule = layoutTopEnterSchedule;
    this.llMove = llMove;
    this.popupAllName = popupAllName;
    this.popupFrame = popupFrame;
    this.popupPostponeName = popupPostponeName;
    this.popupTodayName = popupTodayName;
    this.popupTomorrowName = popupTomorrowName;
    this.popupWeekName = popupWeekName;
    this.rlPopupAll = rlPopupAll;
    this.rlPopupComplete = rlPopupComplete;
    this.rlPopupOverdue = rlPopupOverdue;
    this.rlPopupPending = rlPopupPending;
    this.rlPopupPostpone = rlPopupPostpone;
  }

  /**
   * Satisfies the ViewBinding contract with the narrower FrameLayout return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ScheduleTopPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even though it inflates
   * unattached. With attachToParent true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ScheduleTopPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, so bind receives the layout's own
    // root rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.schedule_top_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTopPopupBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves this block, id
    // names exactly the first absent view and later views are never searched. Lookups run in field
    // order, so when several views are missing, only the earliest is reported.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.layoutTopEnterSchedule;
      View layoutTopEnterSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopEnterSchedule == null) {
        break missingId;
      }
      // Runs only after the included root was found; any exception from the nested bind leaves
      // this method uncaught.
      LayoutTopEnterScheduleBinding binding_layoutTopEnterSchedule = LayoutTopEnterScheduleBinding.bind(layoutTopEnterSchedule);

      id = R.id.ll_move;
      LinearLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.popup_all_name;
      TextView popupAllName = ViewBindings.findChildViewById(rootView, id);
      if (popupAllName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, before any later
      // view is searched.
      FrameLayout popupFrame = (FrameLayout) rootView;

      id = R.id.popup_postpone_name;
      TextView popupPostponeName = ViewBindings.findChildViewById(rootView, id);
      if (popupPostponeName == null) {
        break missingId;
      }

      id = R.id.popup_today_name;
      TextView popupTodayName = ViewBindings.findChildViewById(rootView, id);
      if (popupTodayName == null) {
        break missingId;
      }

      id = R.id.popup_tomorrow_name;
      TextView popupTomorrowName = ViewBindings.findChildViewById(rootView, id);
      if (popupTomorrowName == null) {
        break missingId;
      }

      id = R.id.popup_week_name;
      TextView popupWeekName = ViewBindings.findChildViewById(rootView, id);
      if (popupWeekName == null) {
        break missingId;
      }

      id = R.id.rl_popup_all;
      RelativeLayout rlPopupAll = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupAll == null) {
        break missingId;
      }

      id = R.id.rl_popup_complete;
      RelativeLayout rlPopupComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupComplete == null) {
        break missingId;
      }

      id = R.id.rl_popup_overdue;
      RelativeLayout rlPopupOverdue = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupOverdue == null) {
        break missingId;
      }

      id = R.id.rl_popup_pending;
      RelativeLayout rlPopupPending = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupPending == null) {
        break missingId;
      }

      id = R.id.rl_popup_postpone;
      RelativeLayout rlPopupPostpone = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupPostpone == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same object as popupFrame.
      return new ScheduleTopPopupBinding((FrameLayout) rootView, iv1, iv2, iv3, iv4, iv5,
          binding_layoutTopEnterSchedule, llMove, popupAllName, popupFrame, popupPostponeName,
          popupTodayName, popupTomorrowName, popupWeekName, rlPopupAll, rlPopupComplete,
          rlPopupOverdue, rlPopupPending, rlPopupPostpone);
    }
    // Converts the stored id to its full resource name in package:type/entry form. For example, an
    // absent popup_week_name yields a message ending in the package name followed by
    // :id/popup_week_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
