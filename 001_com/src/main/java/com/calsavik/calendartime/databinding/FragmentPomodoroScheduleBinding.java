/*
 * Binds the pomodoro schedule layout, whose only required child is a RecyclerView. inflate
 * inflates fragment_pomodoro_schedule and passes the root to bind. With a single lookup, bind
 * checks it directly and throws a NullPointerException naming the id when the view is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentPomodoroScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held under the name scheduleList but looked up by the id pomodoro_schedule_rv.
   */
  @NonNull
  public final RecyclerView scheduleList;

  public FragmentPomodoroScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView scheduleList) {
    this.rootView = rootView;
    this.scheduleList = scheduleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPomodoroScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomodoroScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters; when attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_pomodoro_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomodoroScheduleBinding bind(@NonNull View rootView) {
    int id = R.id.pomodoro_schedule_rv;
    RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
    if (scheduleList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to LinearLayout, so a layout with a different root type fails here with
    // ClassCastException.
    return new FragmentPomodoroScheduleBinding((LinearLayout) rootView, scheduleList);
  }
}
