/*
 * Binds the fragment_day_view layout, whose root is a RelativeLayout, to typed fields for its top
 * and bottom control rows, two ViewPager2 pagers, the hours column with its scroll view, and the
 * start and end time labels. inflate builds the tree without attaching, adds it to the parent only
 * when asked, and passes the root to bind. bind finds each child by ID in a fixed order and stops
 * at the first missing one, reporting its resource name in a NullPointerException.
 * dayViewContainer is the one field bind does not look up, because it is the root view itself.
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
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.weekview.MyScrollView;

public final class FragmentDayViewBinding implements ViewBinding {
  /**
   * Outermost RelativeLayout; dayViewContainer refers to this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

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
   * Same object as rootView, because bind casts the root instead of searching for a child, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout dayViewContainer;

  @NonNull
  public final TextView dayViewHoursDivider;

  @NonNull
  public final LinearLayout dayViewHoursHolder;

  @NonNull
  public final RelativeLayout dayViewHoursLayout;

  /**
   * Typed as the app's own MyScrollView, so the layout must declare that class at this ID or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyScrollView dayViewHoursScrollView;

  @NonNull
  public final TextView dayViewStartTime;

  @NonNull
  public final ViewPager2 dayViewViewPager;

  @NonNull
  public final TextView divider;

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

  @NonNull
  public final ViewPager2 topWeekLayout;

  /**
   * Stores the twenty-one references without checks, in the same order bind passes them. Several
   * neighbours share a type (TextView, ImageView, ViewPager2), so a swapped pair of arguments
   * would still compile.
   */
  public FragmentDayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomControl, @NonNull TextView bottomControl1,
      @NonNull ImageView bottomControl2, @NonNull TextView bottomControl3,
      @NonNull FrameLayout bottomExpand, @NonNull TextView dayViewEndTime,
      @NonNull RelativeLayout dayViewContainer, @NonNull TextView dayViewHoursDivider,
      @NonNull LinearLayout dayViewHoursHolder, @NonNull RelativeLayout dayViewHoursLayout,
      @NonNull MyScrollView dayViewHoursScrollView, @NonNull TextView dayViewStartTime,
      @NonNull ViewPager2 dayViewViewPager, @NonNull TextView divider,
      @NonNull LinearLayout topControl, @NonNull TextView topControl1,
      @NonNull ImageView topControl2, @NonNull TextView topControl3,
      @NonNull FrameLayout topExpand, @NonNull ViewPager2 topWeekLayout) {
    this.rootView = rootView;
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
    this.dayViewViewPager = dayViewViewPager;
    this.divider = divider;
    this.topControl = topControl;
    this.topControl1 = topControl1;
    this.topControl2 = topControl2;
    this.topControl3 = topControl3;
    this.topExpand = topExpand;
    this.topWeekLayout = topWeekLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the new tree free for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested; the parent only supplies layout
    // params during inflation.
    View root = inflater.inflate(R.layout.fragment_day_view, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayViewBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path after the block can name it.
    int id;
    // Breaking out of this labeled block skips the return and lands on the exception below.
    missingId: {
      id = R.id.bottom_control;
      // Lookups run bottom controls first, so when several children are missing the error names
      // the earliest one in this sequence.
      LinearLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.bottom_control_1;
      // The target type comes from the local variable, so a view of another class at this ID
      // throws ClassCastException at the assignment rather than the missing-ID error.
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

      // No lookup and no null check: the root is cast directly. This cast runs before the
      // remaining lookups, so a root that is not a RelativeLayout fails here first.
      RelativeLayout dayViewContainer = (RelativeLayout) rootView;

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
      ViewPager2 dayViewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dayViewViewPager == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.topWeekLayout;
      ViewPager2 topWeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (topWeekLayout == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as dayViewContainer, so the two
      // fields always hold the same view.
      return new FragmentDayViewBinding((RelativeLayout) rootView, bottomControl, bottomControl1,
          bottomControl2, bottomControl3, bottomExpand, dayViewEndTime, dayViewContainer,
          dayViewHoursDivider, dayViewHoursHolder, dayViewHoursLayout, dayViewHoursScrollView,
          dayViewStartTime, dayViewViewPager, divider, topControl, topControl1, topControl2,
          topControl3, topExpand, topWeekLayout);
    }
    // Reached only through a break, with id holding the first ID in lookup order that had no
    // matching child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
