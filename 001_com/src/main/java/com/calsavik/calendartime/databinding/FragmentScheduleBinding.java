/*
 * Binds the fragment_schedule layout, a FrameLayout holding a CalendarLayout, a CalendarView, a
 * RecyclerView and an ImageView. inflate builds the view tree and hands its root to bind. bind
 * looks up the four children by id and creates the binding only when all are present; otherwise it
 * throws, naming the missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.calendarview.CalendarLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed lookup: the view with id calendarLayout must be a CalendarLayout, or the assignment in
   * bind fails.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  /**
   * Found under R.id.iv_main_new_schedule; the field name is that id converted to camel case.
   */
  @NonNull
  public final ImageView ivMainNewSchedule;

  @NonNull
  public final CalendarView mCalendarView;

  @NonNull
  public final RecyclerView mContainRv;

  /**
   * Stores the four views without checks; bind is what ensures they were found.
   */
  public FragmentScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull ImageView ivMainNewSchedule,
      @NonNull CalendarView mCalendarView, @NonNull RecyclerView mContainRv) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.ivMainNewSchedule = ivMainNewSchedule;
    this.mCalendarView = mCalendarView;
    this.mContainRv = mContainRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root, while
    // attachToRoot false keeps it detached until addView.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.iv_main_new_schedule;
      ImageView ivMainNewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivMainNewSchedule == null) {
        break missingId;
      }

      id = R.id.mCalendarView;
      CalendarView mCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarView == null) {
        break missingId;
      }

      id = R.id.mContainRv;
      RecyclerView mContainRv = ViewBindings.findChildViewById(rootView, id);
      if (mContainRv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException even after all lookups succeeded.
      return new FragmentScheduleBinding((FrameLayout) rootView, calendarLayout, ivMainNewSchedule,
          mCalendarView, mContainRv);
    }
    // Example: with no view of id mContainRv, the first three lookups pass, id is left at
    // R.id.mContainRv, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
