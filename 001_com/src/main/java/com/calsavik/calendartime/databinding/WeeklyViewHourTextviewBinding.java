/*
 * Binds the weekly_view_hour_textview layout, whose root is a single TextView exposed both as
 * rootView and as hourText. bind does no child lookup, only a null check and a cast.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class WeeklyViewHourTextviewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView hourText;

  /**
   * bind passes the same TextView for both arguments, so the two fields refer to one view.
   */
  public WeeklyViewHourTextviewBinding(@NonNull TextView rootView, @NonNull TextView hourText) {
    this.rootView = rootView;
    this.hourText = hourText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyViewHourTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyViewHourTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weekly_view_hour_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyViewHourTextviewBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so this check is what prevents a holder with null
    // fields; the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextView hourText = (TextView) rootView;

    return new WeeklyViewHourTextviewBinding((TextView) rootView, hourText);
  }
}
