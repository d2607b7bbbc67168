/*
 * Ties the fragment_three_day_view layout to typed fields, one for each view the three-day screen
 * uses. Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * id in a fixed order and passes the found views to the constructor; the object then just holds
 * those references. A failed lookup stops bind at the first missing id and raises a
 * NullPointerException naming it, so a binding exists only when every view is present.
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
import com.calsavik.calendartime.ui.progress.DispatchTouchHorScrollView;
import com.calsavik.calendartime.ui.progress.DispatchTouchRelativeLayout;
import com.calsavik.calendartime.widget.NoHorScrollViewPager;
import com.calsavik.calendartime.widget.weekview.MaxHeightRecyView;
import com.calsavik.calendartime.widget.weekview.MyScrollView;
import com.calsavik.calendartime.widget.weekview.ThreeDayViewSplit;

/**
 * All fields are final and set only by the constructor, and bind passes only views it has checked
 * for null.
 */
public final class FragmentThreeDayViewBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the given view to this type, so a root of any other class ends
   * in a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final DispatchTouchRelativeLayout rootView;

  @NonNull
  public final ThreeDayViewSplit allDayContainerSplit;

  @NonNull
  public final DispatchTouchHorScrollView allDayScrollHorizon;

  @NonNull
  public final LinearLayout bottomControl;

  @NonNull
  public final TextView bottomControl1;

  @NonNull
  public final ImageView bottomControl2;

  @NonNull
  public final TextView bottomControl3;

  @NonNull
  public final FrameLayout bottomExpand;

  @NonNull
  public final TextView dayViewEndTime;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and rootView point to
   * the same object.
   */
  @NonNull
  public final DispatchTouchRelativeLayout dayViewContainer;

  @NonNull
  public final TextView dayViewHoursDivider;

  @NonNull
  public final LinearLayout dayViewHoursHolder;

  @NonNull
  public final RelativeLayout dayViewHoursLayout;

  @NonNull
  public final MyScrollView dayViewHoursScrollView;

  @NonNull
  public final TextView dayViewStartTime;

  @NonNull
  public final NoHorScrollViewPager dayViewPager;

  @NonNull
  public final TextView divider;

  @NonNull
  public final MaxHeightRecyView recyTop;

  @NonNull
  public final LinearLayout topControl;

  @NonNull
  public final TextView topControl1;

  @NonNull
  public final ImageView topControl2;

  @NonNull
  public final TextView topControl3;

  @NonNull
  public final FrameLayout topExpand;

  public FragmentThreeDayViewBinding(@NonNull DispatchTouchRelativeLayout rootView,
      @NonNull ThreeDayViewSplit allDayContainerSplit,
      @NonNull DispatchTouchHorScrollView allDayScrollHorizon, @NonNull LinearLayout bottomControl,
      @NonNull TextView bottomControl1, @NonNull ImageView bottomControl2,
      @NonNull TextView bottomControl3, @NonNull FrameLayout bottomExpand,
      @NonNull TextView dayViewEndTime, @NonNull DispatchTouchRelativeLayout dayViewContainer,
      @NonNull TextView dayViewHoursDivider, @NonNull LinearLayout dayViewHoursHolder,
      @NonNull RelativeLayout dayViewHoursLayout, @NonNull MyScrollView dayViewHoursScrollView,
      @NonNull TextView dayViewStartTime, @NonNull NoHorScrollViewPager dayViewPager,
      @NonNull TextView divider, @NonNull MaxHeightRecyView recyTop,
      @NonNull LinearLayout topControl, @NonNull TextView topControl1,
      @NonNull ImageView topControl2, @NonNull TextView topControl3,
      @NonNull FrameLayout topExpand) {
    this.rootView = rootView;
    this.allDayContainerSplit = allDayContainerSplit;
    this.allDayScrollHorizon = allDayScrollHorizon;
    this.bottomControl = bottomControl;
    this.bottomControl1 = bottomControl1;
    this.bottomControl2 = bottomControl2;
    this.bottomControl3 = bottomControl3;
    this.bottomExpand = bottomExpand;
    this.dayViewEndTime = dayViewEndTime;
    this.dayViewContainer = dayViewContainer;
    this.dayViewHoursDivider = dayViewHoursDivider;
    this.dayViewHoursHolder = dayViewHoursHolder;
    this.dayViewHoursLayout = dayViewHoursLayout;
    this.dayViewHoursScrollView = dayViewHoursScrollView;
    this.dayViewStartTime = dayViewStartTime;
    this.dayViewPager = dayViewPager;
    this.divider = divider;
    this.recyTop = recyTop;
    this.topControl = topControl;
    this.topControl1 = topControl1;
    this.topControl2 = topControl2;
    this.topControl3 = topControl3;
    this.topExpand = topExpand;
  }

  /**
   * Returns the object held in rootView, typed as the custom layout so callers need no cast.
   */
  @Override
  @NonNull
  public DispatchTouchRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentThreeDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreeDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root from that container, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_three_day_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentThreeDayViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is read after the block to name whichever view was not
    // found.
    int id;
    // Each break leaves this block at the first lookup that returns null and skips the return;
    // reaching the end of the block means every view was found.
    missingId: {
      id = R.id.all_day_container_split;
      ThreeDayViewSplit allDayContainerSplit = ViewBindings.findChildViewById(rootView, id);
      if (allDayContainerSplit == null) {
        break missingId;
      }

      id = R.id.all_day_scroll_horizon;
      DispatchTouchHorScrollView allDayScrollHorizon = ViewBindings.findChildViewById(rootView, id);
      if (allDayScrollHorizon == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      LinearLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.bottom_control_1;
      TextView bottomControl1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl1 == null) {
        break missingId;
      }

      id = R.id.bottom_control_2;
      ImageView bottomControl2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl2 == null) {
        break missingId;
      }

      id = R.id.bottom_control_3;
      TextView bottomControl3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl3 == null) {
        break missingId;
      }

      id = R.id.bottom_expand;
      FrameLayout bottomExpand = ViewBindings.findChildViewById(rootView, id);
      if (bottomExpand == null) {
        break missingId;
      }

      id = R.id.day_view_end_time;
      TextView dayViewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (dayViewEndTime == null) {
        break missingId;
      }

      // The root is used directly as the container, with no id lookup or null check, so this step
      // never takes the break.
      DispatchTouchRelativeLayout dayViewContainer = (DispatchTouchRelativeLayout) rootView;

      id = R.id.day_view_hours_divider;
      TextView dayViewHoursDivider = ViewBindings.findChildViewById(rootView, id);
      if (dayViewHoursDivider == null) {
        break missingId;
      }

      id = R.id.day_view_hours_holder;
      LinearLayout dayViewHoursHolder = ViewBindings.findChildViewById(rootView, id);
      if (dayViewHoursHolder == null) {
        break missingId;
      }

      id = R.id.day_view_hours_layout;
      RelativeLayout dayViewHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayViewHoursLayout == null) {
        break missingId;
      }

      id = R.id.day_view_hours_scrollview;
      MyScrollView dayViewHoursScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dayViewHoursScrollView == null) {
        break missingId;
      }

      id = R.id.day_view_start_time;
      TextView dayViewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (dayViewStartTime == null) {
        break missingId;
      }

      id = R.id.day_view_view_pager;
      NoHorScrollViewPager dayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dayViewPager == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recy_top;
      MaxHeightRecyView recyTop = ViewBindings.findChildViewById(rootView, id);
      if (recyTop == null) {
        break missingId;
      }

      id = R.id.top_control;
      LinearLayout topControl = ViewBindings.findChildViewById(rootView, id);
      if (topControl == null) {
        break missingId;
      }

      id = R.id.top_control_1;
      TextView topControl1 = ViewBindings.findChildViewById(rootView, id);
      if (topControl1 == null) {
        break missingId;
      }

      id = R.id.top_control_2;
      ImageView topControl2 = ViewBindings.findChildViewById(rootView, id);
      if (topControl2 == null) {
        break missingId;
      }

      id = R.id.top_control_3;
      TextView topControl3 = ViewBindings.findChildViewById(rootView, id);
      if (topControl3 == null) {
        break missingId;
      }

      id = R.id.top_expand;
      FrameLayout topExpand = ViewBindings.findChildViewById(rootView, id);
      if (topExpand == null) {
        break missingId;
      }

      // rootView is cast again here. The arguments must follow the constructor's parameter order,
      // since many share a type (eight are TextViews) and a swap would still compile.
      return new FragmentThreeDayViewBinding((DispatchTouchRelativeLayout) rootView,
          allDayContainerSplit, allDayScrollHorizon, bottomControl, bottomControl1, bottomControl2,
          bottomControl3, bottomExpand, dayViewEndTime, dayViewContainer, dayViewHoursDivider,
          dayViewHoursHolder, dayViewHoursLayout, dayViewHoursScrollView, dayViewStartTime,
          dayViewPager, divider, recyTop, topControl, topControl1, topControl2, topControl3,
          topExpand);
    }
    // Example: if bottom_control_2 is absent, id still holds R.id.bottom_control_2 when the break
    // fires, and getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for every missing id, so a caller that catches it can tell
    // which lookup failed only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
