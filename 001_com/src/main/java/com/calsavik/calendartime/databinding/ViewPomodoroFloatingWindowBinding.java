/*
 * Binds R.layout.view_pomodoro_floating_window and exposes a FrameLayout root together with a
 * CircleView, an ImageView, a TextView and a PomodoroFloatView, each found by id. Construction
 * goes from inflate to bind to the constructor. bind checks circleView, pomodoroStop, pomodoroTime
 * and pomodoroView in order and throws on the first that is absent. The binding keeps no state
 * beyond these final references.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleView;
import com.calsavik.calendartime.widget.pomodoro.PomodoroFloatView;

public final class ViewPomodoroFloatingWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final PomodoroFloatView floatView;

  public ViewPomodoroFloatingWindowBinding(@NonNull FrameLayout rootView,
      @NonNull CircleView circleView, @NonNull ImageView stopButton, @NonNull TextView timeText,
      @NonNull PomodoroFloatView floatView) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.stopButton = stopButton;
    this.timeText = timeText;
    this.floatView = floatView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPomodoroFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPomodoroFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, comes back here because attachToParent is not passed through.
    // When the flag is true, the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pomodoro_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPomodoroFloatingWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for all four failures: each break skips the remaining
    // lookups and the constructor. For example, a missing pomodoroTime means pomodoroView is never
    // searched.
    missingId: {
      id = R.id.circleView;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.pomodoroStop;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.pomodoroTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.pomodoroView;
      // The found view is cast to the custom type on assignment, as with CircleView above. A view
      // with the same id but another class throws ClassCastException instead of the missing-view
      // error.
      PomodoroFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      return new ViewPomodoroFloatingWindowBinding((FrameLayout) rootView, circleView, stopButton,
          timeText, floatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
