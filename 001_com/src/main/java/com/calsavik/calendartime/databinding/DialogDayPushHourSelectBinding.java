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
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogDayPushHourSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final LinearLayout setTimeLayout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final WheelView wheelAmPm;

  @NonNull
  public final WheelView wheelHours;

  @NonNull
  public final WheelView wheelMinus;

  public DialogDayPushHourSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull LinearLayout setTimeLayout, @NonNull TextView tvClear,
      @NonNull WheelView wheelAmPm, @NonNull WheelView wheelHours, @NonNull WheelView wheelMinus) {
    this.rootView = rootView;
    this.parent = parent;
    this.setTimeLayout = setTimeLayout;
    this.tvClear = tvClear;
    this.wheelAmPm = wheelAmPm;
    this.wheelHours = wheelHours;
    this.wheelMinus = wheelMinus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayPushHourSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDayPushHourSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added with
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_day_push_hour_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayPushHourSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // Taken from the root directly, so this step cannot hit the missing-view path and sets no
      // id. A root that is not a LinearLayout throws ClassCastException here, before any child is
      // searched.
      LinearLayout parent = (LinearLayout) rootView;

      // The remaining lookups run in field order, so when several views are absent the error names
      // the earliest, such as setTimeLayout before tvClear.
      id = R.id.setTimeLayout;
      LinearLayout setTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTimeLayout == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.wheel_am_pm;
      WheelView wheelAmPm = ViewBindings.findChildViewById(rootView, id);
      if (wheelAmPm == null) {
        break missingId;
      }

      id = R.id.wheel_hours;
      WheelView wheelHours = ViewBindings.findChildViewById(rootView, id);
      if (wheelHours == null) {
        break missingId;
      }

      id = R.id.wheel_minus;
      WheelView wheelMinus = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinus == null) {
        break missingId;
      }

      return new DialogDayPushHourSelectBinding((LinearLayout) rootView, parent, setTimeLayout,
          tvClear, wheelAmPm, wheelHours, wheelMinus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
