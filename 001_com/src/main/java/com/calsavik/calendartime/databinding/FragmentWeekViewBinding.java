/*
 * Gives typed access to the views of the fragment_week_view layout, whose RelativeLayout root is
 * exposed both as rootView and as weekViewHolder. Beside the root there are paired top and bottom
 * groups, each made of a LinearLayout, two TextViews, an ImageView and a FrameLayout. The rest are
 * a divider, start and end time TextViews, a ViewPager2, and an hours part made of a MyScrollView,
 * a RelativeLayout, a LinearLayout and a divider TextView. inflate builds the layout and hands its
 * root to bind. bind makes eighteen lookups and either returns a complete binding or throws
 * NullPointerException naming the first absent id.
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

public final class FragmentWeekViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to weekViewHolder, since bind passes the same root for both.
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
  public final TextView weekViewEndTime;

  /**
   * Not found by id: it is the root itself, so it shares every property with rootView.
   */
  @NonNull
  public final RelativeLayout weekViewHolder;

  @NonNull
  public final TextView weekViewHoursDivider;

  @NonNull
  public final LinearLayout weekViewHoursHolder;

  @NonNull
  public final RelativeLayout weekViewHoursLayout;

  /**
   * Typed as the project's MyScrollView, so a plain ScrollView under this id would fail the cast
   * in bind.
   */
  @NonNull
  public final MyScrollView weekViewHoursScrollview;

  @NonNull
  public final TextView weekViewStartTime;

  @NonNull
  public final ViewPager2 weekViewViewPager;

  /**
   * Stores the references as given with no checks; bind is the path that ensures none is null.
   */
  public FragmentWeekViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomControl, @NonNull TextView bottomControl1,
      @NonNull ImageView bottomControl2, @NonNull TextView bottomControl3,
      @NonNull FrameLayout bottomExpand, @NonNull TextView divider,
      @NonNull LinearLayout topControl, @NonNull TextView topControl1,
      @NonNull ImageView topControl2, @NonNull TextView topControl3,
      @NonNull FrameLayout topExpand, @NonNull TextView weekViewEndTime,
      @NonNull RelativeLayout weekViewHolder, @NonNull TextView weekViewHoursDivider,
      @NonNull LinearLayout weekViewHoursHolder, @NonNull RelativeLayout weekViewHoursLayout,
      @NonNull MyScrollView weekViewHoursScrollview, @NonNull TextView weekViewStartTime,
      @NonNull ViewPager2 weekViewViewPager) {
    this.rootView = rootView;
    this.bottomControl = bottomControl;
    this.bottomControl1 = bottomControl1;
    this.bottomControl2 = bottomControl2;
    this.bottomControl3 = bottomControl3;
    this.bottomExpand = bottomExpand;
    this.divider = divider;
    this.topControl = topControl;
    this.topControl1 = topControl1;
    this.topControl2 = topControl2;
    this.topControl3 = topControl3;
    this.topExpand = topExpand;
    this.weekViewEndTime = weekViewEndTime;
    this.weekViewHolder = weekViewHolder;
    this.weekViewHoursDivider = weekViewHoursDivider;
    this.weekViewHoursHolder = weekViewHoursHolder;
    this.weekViewHoursLayout = weekViewHoursLayout;
    this.weekViewHoursScrollview = weekViewHoursScrollview;
    this.weekViewStartTime = weekViewStartTime;
    this.weekViewViewPager = weekViewViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params declared on the root are not applied.
   */
  @NonNull
  public static FragmentWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_week_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the RelativeLayout root of fragment_week_view. The lookups run in alphabetical order
   * of their ids, so when several views are absent, the one named is the first in that order. For
   * example, with both top_expand and week_view_start_time missing, the chain stops at top_expand;
   * only after that view is restored does week_view_start_time get reported.
   */
  @NonNull
  public static FragmentWeekViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottom_control;
      // Each lookup's result is cast to the declared local type, so a view of another class under
      // the same id throws ClassCastException instead of reaching the null check.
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

      id = R.id.week_view_end_time;
      TextView weekViewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (weekViewEndTime == null) {
        break missingId;
      }

      // No id is set and nothing is looked up, so weekViewHolder cannot cause a break; id still
      // holds week_view_end_time here, which does not matter because that lookup already passed.
      RelativeLayout weekViewHolder = (RelativeLayout) rootView;

      id = R.id.week_view_hours_divider;
      TextView weekViewHoursDivider = ViewBindings.findChildViewById(rootView, id);
      if (weekViewHoursDivider == null) {
        break missingId;
      }

      id = R.id.week_view_hours_holder;
      LinearLayout weekViewHoursHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekViewHoursHolder == null) {
        break missingId;
      }

      id = R.id.week_view_hours_layout;
      RelativeLayout weekViewHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekViewHoursLayout == null) {
        break missingId;
      }

      // Same rule as the other lookups: null means the id is absent, and a non-MyScrollView under
      // this id fails the cast.
      id = R.id.week_view_hours_scrollview;
      MyScrollView weekViewHoursScrollview = ViewBindings.findChildViewById(rootView, id);
      if (weekViewHoursScrollview == null) {
        break missingId;
      }

      id = R.id.week_view_start_time;
      TextView weekViewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (weekViewStartTime == null) {
        break missingId;
      }

      id = R.id.week_view_view_pager;
      ViewPager2 weekViewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weekViewViewPager == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and again through weekViewHolder.
      return new FragmentWeekViewBinding((RelativeLayout) rootView, bottomControl, bottomControl1,
          bottomControl2, bottomControl3, bottomExpand, divider, topControl, topControl1,
          topControl2, topControl3, topExpand, weekViewEndTime, weekViewHolder,
          weekViewHoursDivider, weekViewHoursHolder, weekViewHoursLayout, weekViewHoursScrollview,
          weekViewStartTime, weekViewViewPager);
    }
    // Reached only through a break; getResourceName turns the failing int id into its readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
