/*
 * Gives typed access to the dialog_pomodoro_rest_time_selector layout, a FrameLayout root holding
 * a WheelView picker. inflate builds the layout and passes its root to bind. bind returns a
 * binding only if wv_picker is found and throws otherwise.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogPomodoroRestTimeSelectorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, set by bind from the root itself.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final WheelView wvPicker;

  public DialogPomodoroRestTimeSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull WheelView wvPicker) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.wvPicker = wvPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPomodoroRestTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPomodoroRestTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the addView call
    // below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pomodoro_rest_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPomodoroRestTimeSelectorBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the content frame.
    FrameLayout contentFrame = (FrameLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a FrameLayout fails with a
    // ClassCastException before wv_picker is checked.
    int id;
    // Only one id is looked up, so a break here always means wv_picker is missing and the message
    // names it.
    missingId: {
      id = R.id.wv_picker;
      WheelView wvPicker = ViewBindings.findChildViewById(rootView, id);
      if (wvPicker == null) {
        break missingId;
      }

      return new DialogPomodoroRestTimeSelectorBinding((FrameLayout) rootView, contentFrame,
          wvPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
