/*
 * Binds the weekly_view_day_column layout, whose root is a RelativeLayout and also its only bound
 * view. bind does no child lookup: it checks the root for null, casts it, and stores it twice, as
 * rootView and as dayColumn.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class WeeklyViewDayColumnBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dayColumn;

  public WeeklyViewDayColumnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dayColumn) {
    this.rootView = rootView;
    this.dayColumn = dayColumn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyViewDayColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyViewDayColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weekly_view_day_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyViewDayColumnBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a holder with null fields could
    // be built; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; dayColumn and rootView end up as
    // the same object.
    RelativeLayout dayColumn = (RelativeLayout) rootView;

    return new WeeklyViewDayColumnBinding((RelativeLayout) rootView, dayColumn);
  }
}
