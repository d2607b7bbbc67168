/*
 * Binds the fragment_schedule_calendar layout into fourteen fields: the FrameLayout root, twelve
 * children found by id, and mainContainer, which is the root itself. Callers go through inflate,
 * which builds the views and passes the root to bind, or they call bind on an existing root. bind
 * resolves the ids one after another and constructs the binding only after the last one succeeds,
 * so every field is non-null. The first missing id ends binding with a NullPointerException that
 * names it.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CalendarScheduleFragmentRecyclerView;
import com.calsavik.calendartime.widget.calendarview.CalendarLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

public final class FragmentScheduleCalendarBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; bind passes this same object as mainContainer.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final ImageView ivCloseGuidePhoneTip;

  @NonNull
  public final ImageView ivCloseGuideTip;

  @NonNull
  public final CalendarView mCalendarView;

  @NonNull
  public final ImageView mState;

  /**
   * Not looked up by id: bind assigns the root view here, so when built by bind, mainContainer and
   * rootView reference the same FrameLayout.
   */
  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Custom recycler type found under R.id.recy_schedules; the view with that id must be of this
   * class.
   */
  @NonNull
  public final CalendarScheduleFragmentRecyclerView recySchedules;

  /**
   * Refresh container from the imported smartrefresh library, found by id refreshLayout1.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout1;

  @NonNull
  public final ImageView remindTipImg;

  /**
   * One of two RelativeLayouts with separate ids; bind checks tipGuideBindPhone before
   * tipGuideOptNotification, so if both are missing only tipGuideBindPhone is reported.
   */
  @NonNull
  public final RelativeLayout tipGuideBindPhone;

  @NonNull
  public final RelativeLayout tipGuideOptNotification;

  @NonNull
  public final TextView toGuideSchedule;

  /**
   * Found under R.id.vvv; it is required like every other child.
   */
  @NonNull
  public final LinearLayout vvv;

  /**
   * Accepts the root and mainContainer as separate arguments, but bind passes the same view for
   * both.
   */
  public FragmentScheduleCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull ImageView ivCloseGuidePhoneTip,
      @NonNull ImageView ivCloseGuideTip, @NonNull CalendarView mCalendarView,
      @NonNull ImageView mState, @NonNull FrameLayout mainContainer,
      @NonNull CalendarScheduleFragmentRecyclerView recySchedules,
      @NonNull SmartRefreshLayout refreshLayout1, @NonNull ImageView remindTipImg,
      @NonNull RelativeLayout tipGuideBindPhone, @NonNull RelativeLayout tipGuideOptNotification,
      @NonNull TextView toGuideSchedule, @NonNull LinearLayout vvv) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.ivCloseGuidePhoneTip = ivCloseGuidePhoneTip;
    this.ivCloseGuideTip = ivCloseGuideTip;
    this.mCalendarView = mCalendarView;
    this.mState = mState;
    this.mainContainer = mainContainer;
    this.recySchedules = recySchedules;
    this.refreshLayout1 = refreshLayout1;
    this.remindTipImg = remindTipImg;
    this.tipGuideBindPhone = tipGuideBindPhone;
    this.tipGuideOptNotification = tipGuideOptNotification;
    this.toGuideSchedule = toGuideSchedule;
    this.vvv = vvv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the result to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the parent only shapes layout
    // parameters, and attaching happens through addView.
    View root = inflater.inflate(R.layout.fragment_schedule_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseGuidePhoneTip;
      ImageView ivCloseGuidePhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGuidePhoneTip == null) {
        break missingId;
      }

      id = R.id.ivCloseGuideTip;
      ImageView ivCloseGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGuideTip == null) {
        break missingId;
      }

      id = R.id.mCalendarView;
      CalendarView mCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarView == null) {
        break missingId;
      }

      id = R.id.mState;
      ImageView mState = ViewBindings.findChildViewById(rootView, id);
      if (mState == null) {
        break missingId;
      }

      // The cast sits before the remaining lookups, so a root that is not a FrameLayout fails here
      // with ClassCastException even if a later child is also missing; id is not updated for this
      // step.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.recy_schedules;
      CalendarScheduleFragmentRecyclerView recySchedules = ViewBindings.findChildViewById(rootView, id);
      if (recySchedules == null) {
        break missingId;
      }

      id = R.id.refreshLayout1;
      SmartRefreshLayout refreshLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout1 == null) {
        break missingId;
      }

      id = R.id.remindTipImg;
      ImageView remindTipImg = ViewBindings.findChildViewById(rootView, id);
      if (remindTipImg == null) {
        break missingId;
      }

      id = R.id.tipGuideBindPhone;
      RelativeLayout tipGuideBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tipGuideBindPhone == null) {
        break missingId;
      }

      id = R.id.tipGuideOptNotification;
      RelativeLayout tipGuideOptNotification = ViewBindings.findChildViewById(rootView, id);
      if (tipGuideOptNotification == null) {
        break missingId;
      }

      id = R.id.toGuideSchedule;
      TextView toGuideSchedule = ViewBindings.findChildViewById(rootView, id);
      if (toGuideSchedule == null) {
        break missingId;
      }

      id = R.id.vvv;
      LinearLayout vvv = ViewBindings.findChildViewById(rootView, id);
      if (vvv == null) {
        break missingId;
      }

      // This cast repeats the one used for mainContainer, so both arguments are the same view.
      return new FragmentScheduleCalendarBinding((FrameLayout) rootView, calendarLayout,
          ivCloseGuidePhoneTip, ivCloseGuideTip, mCalendarView, mState, mainContainer,
          recySchedules, refreshLayout1, remindTipImg, tipGuideBindPhone, tipGuideOptNotification,
          toGuideSchedule, vvv);
    }
    // id holds the last id set before the break: if remindTipImg is absent, the earlier lookups
    // and the mainContainer step pass, id becomes R.id.remindTipImg, and the message names
    // remindTipImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
