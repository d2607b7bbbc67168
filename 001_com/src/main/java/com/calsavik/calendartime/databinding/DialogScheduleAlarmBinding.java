/*
 * Holds direct references to the two text views of the dialog_schedule_alarm layout. Either
 * inflate overload reads the layout and passes its root to bind. bind looks up both children by ID
 * and returns a binding, or throws a NullPointerException naming the first ID that is absent. The
 * binding keeps no state beyond these final references, all set at construction.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Schedule提醒/取消
 */
public final class DialogScheduleAlarmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  public DialogScheduleAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets parent supply layout
    // params while attachment follows the caller's flag. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_schedule_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleAlarmBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // If tv_schedule_alarm_cancel is absent, the confirm lookup never runs and the error names
      // the cancel ID.
      id = R.id.tv_schedule_alarm_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_alarm_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new DialogScheduleAlarmBinding((LinearLayout) rootView, cancelText, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
