/*
 * Holds typed references to the views of the fragment_four_quadrant_schedule layout, so callers
 * skip repeated id lookups. Both inflate overloads build the view tree and pass it to bind, which
 * finds each required child by id; the constructor only stores what bind found. An instance is
 * built only when every lookup succeeds, so every field is non-null. The first id that cannot be
 * found is reported through a NullPointerException that names it. getRoot returns the outermost
 * FrameLayout for the caller to install.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MonthDayDetailFrameLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

public final class FragmentFourQuadrantScheduleBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final CalendarLayout calendarLayout;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull public final FrameLayout rootFrame;

  @NonNull public final MonthDayDetailFrameLayout fourShowView;

  @NonNull public final LinearLayout llContent;

  @NonNull public final CalendarView calendarView;

  @NonNull public final ImageView stateImage;

  /**
   * Found under the id refreshLayout2, as calendarView is under mCalendarView and stateImage under
   * mState, so search the layout by those ids and not by the field names.
   */
  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final FrameLayout urgent1Layout;

  @NonNull public final FrameLayout urgent2Layout;

  @NonNull public final FrameLayout urgent3Layout;

  @NonNull public final FrameLayout urgent4Layout;

  /**
   * Found under the id vvv, so the layout must be searched for vvv rather than vvvLayout.
   */
  @NonNull public final LinearLayout vvvLayout;

  /**
   * Stores the views as given, with no checks; bind is the path that ensures each argument was
   * actually found.
   */
  public FragmentFourQuadrantScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull FrameLayout rootFrame,
      @NonNull MonthDayDetailFrameLayout fourShowView, @NonNull LinearLayout llContent,
      @NonNull CalendarView calendarView, @NonNull ImageView stateImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout urgent1Layout,
      @NonNull FrameLayout urgent2Layout, @NonNull FrameLayout urgent3Layout,
      @NonNull FrameLayout urgent4Layout, @NonNull LinearLayout vvvLayout) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.rootFrame = rootFrame;
    this.fourShowView = fourShowView;
    this.llContent = llContent;
    this.calendarView = calendarView;
    this.stateImage = stateImage;
    this.refreshLayout = refreshLayout;
    this.urgent1Layout = urgent1Layout;
    this.urgent2Layout = urgent2Layout;
    this.urgent3Layout = urgent3Layout;
    this.urgent4Layout = urgent4Layout;
    this.vvvLayout = vvvLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourQuadrantScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourQuadrantScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it;
    // attaching is left to the addView below, so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_four_quadrant_schedule, parent, false);
    // Asking to attach while passing a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourQuadrantScheduleBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id whose search
    // failed.
    int id;
    // Execution leaves this labelled block only through a break, since the success path returns
    // inside it; a break means a required view was missing.
    missingId: {
      id = R.id.calendarLayout;
      // findChildViewById takes its return type from the variable, so a view with this id but a
      // different class fails with ClassCastException here.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      // Unchecked cast of the root: a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-view exception.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.fourShowView;
      MonthDayDetailFrameLayout fourShowView = ViewBindings.findChildViewById(rootView, id);
      if (fourShowView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mCalendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.mState;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.urgent1Layout;
      FrameLayout urgent1Layout = ViewBindings.findChildViewById(rootView, id);
      if (urgent1Layout == null) {
        break missingId;
      }

      id = R.id.urgent2Layout;
      FrameLayout urgent2Layout = ViewBindings.findChildViewById(rootView, id);
      if (urgent2Layout == null) {
        break missingId;
      }

      id = R.id.urgent3Layout;
      FrameLayout urgent3Layout = ViewBindings.findChildViewById(rootView, id);
      if (urgent3Layout == null) {
        break missingId;
      }

      id = R.id.urgent4Layout;
      FrameLayout urgent4Layout = ViewBindings.findChildViewById(rootView, id);
      if (urgent4Layout == null) {
        break missingId;
      }

      id = R.id.vvv;
      LinearLayout vvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (vvvLayout == null) {
        break missingId;
      }

      return new FragmentFourQuadrantScheduleBinding((FrameLayout) rootView, calendarLayout,
          rootFrame, fourShowView, llContent, calendarView, stateImage, refreshLayout,
          urgent1Layout, urgent2Layout, urgent3Layout, urgent4Layout, vvvLayout);
    }
    // Reached only after a break; getResourceName gives the package:type/name form, so a missing
    // urgent3Layout yields a message ending in ":id/urgent3Layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
