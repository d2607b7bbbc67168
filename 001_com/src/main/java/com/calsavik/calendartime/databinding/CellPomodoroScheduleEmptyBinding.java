/*
 * Wraps the cell_pomodoro_schedule_empty layout, whose root is a plain FrameLayout and the only
 * bound view, so bind just checks for null and casts.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class CellPomodoroScheduleEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CellPomodoroScheduleEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPomodoroScheduleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPomodoroScheduleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the layout params. The root is added
    // afterwards, and only when asked, so a true attachToParent requires a parent.
    View root = inflater.inflate(R.layout.cell_pomodoro_schedule_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPomodoroScheduleEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws ClassCastException here instead of producing a
    // binding.
    return new CellPomodoroScheduleEmptyBinding((FrameLayout) rootView);
  }
}
