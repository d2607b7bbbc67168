/*
 * Binds a layout whose root is itself a TextView with no children. bind casts the given view to
 * TextView and stores it twice, as rootView and as textViewAlias, so both fields refer to the same
 * object.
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

public final class DayViewHourTextviewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewAlias;

  public DayViewHourTextviewBinding(@NonNull TextView rootView, @NonNull TextView textViewAlias) {
    this.rootView = rootView;
    this.textViewAlias = textViewAlias;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DayViewHourTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayViewHourTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.day_view_hour_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayViewHourTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException when rootView is not a TextView; no child is looked up,
    // so no missing-ID error can occur.
    return new DayViewHourTextviewBinding((TextView) rootView, (TextView) rootView);
  }
}
