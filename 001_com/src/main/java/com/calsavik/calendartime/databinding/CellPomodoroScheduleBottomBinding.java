/*
 * Wraps the cell_pomodoro_schedule_bottom layout, whose root is a RoundFrameLayout with no
 * required children. Binding is therefore only a null check and a cast.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundFrameLayout;
import com.calsavik.calendartime.R;

public final class CellPomodoroScheduleBottomBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootView;

  public CellPomodoroScheduleBottomBinding(@NonNull RoundFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPomodoroScheduleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPomodoroScheduleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the parent only supplies layout params. addView runs only
    // when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.cell_pomodoro_schedule_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPomodoroScheduleBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RoundFrameLayout fails here with ClassCastException.
    return new CellPomodoroScheduleBottomBinding((RoundFrameLayout) rootView);
  }
}
