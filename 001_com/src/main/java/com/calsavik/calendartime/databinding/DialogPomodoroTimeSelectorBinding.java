/*
 * Gives typed access to the dialog_pomodoro_time_selector layout, a FrameLayout root with a single
 * WheelView picker. inflate creates the layout and passes its root to bind. bind returns a binding
 * if wv_picker is present and throws if it is not.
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

public final class DialogPomodoroTimeSelectorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView; bind fills both from the root.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final WheelView wvPicker;

  public DialogPomodoroTimeSelectorBinding(@NonNull FrameLayout rootView,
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
  public static DialogPomodoroTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPomodoroTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; addView below does it when asked, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pomodoro_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPomodoroTimeSelectorBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the content frame.
    FrameLayout contentFrame = (FrameLayout) rootView;

    // A root that is not a FrameLayout has already failed the cast above with a
    // ClassCastException, so this point is reached only with a FrameLayout root.
    int id;
    missingId: {
      id = R.id.wv_picker;
      WheelView wvPicker = ViewBindings.findChildViewById(rootView, id);
      if (wvPicker == null) {
        break missingId;
      }

      return new DialogPomodoroTimeSelectorBinding((FrameLayout) rootView, contentFrame, wvPicker);
    }
    // wv_picker is the only id looked up, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
