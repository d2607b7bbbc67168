/*
 * Binds the item_target_pomodoro_label layout: a FrameLayout root holding an EditText with id
 * et_counter and a WheelView with id wv_picker. inflate builds the tree and passes it to bind,
 * which finds the EditText first and the WheelView second and throws a NullPointerException naming
 * the first id that is missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class ItemTargetPomodoroLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText counterEditText;

  /**
   * Typed as the app's own WheelView, so the view with id wv_picker must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView wheelPicker;

  public ItemTargetPomodoroLabelBinding(@NonNull FrameLayout rootView,
      @NonNull EditText counterEditText, @NonNull WheelView wheelPicker) {
    this.rootView = rootView;
    this.counterEditText = counterEditText;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetPomodoroLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetPomodoroLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but attach false, so parent only supplies layout params; attaching is
    // the next step.
    View root = inflater.inflate(R.layout.item_target_pomodoro_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetPomodoroLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_counter;
      EditText counterEditText = ViewBindings.findChildViewById(rootView, id);
      if (counterEditText == null) {
        break missingId;
      }

      id = R.id.wv_picker;
      WheelView wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      return new ItemTargetPomodoroLabelBinding((FrameLayout) rootView, counterEditText,
          wheelPicker);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
