/*
 * Binds a week item layout whose root is a single TextView, so no child lookups are needed: the
 * inflated view itself becomes both rootView and weekText.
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

public final class LayoutWidgetSchedule7ItemWeekBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView weekText;

  public LayoutWidgetSchedule7ItemWeekBinding(@NonNull TextView rootView,
      @NonNull TextView weekText) {
    this.rootView = rootView;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSchedule7ItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSchedule7ItemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done explicitly, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_widget_schedule7_item_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSchedule7ItemWeekBinding bind(@NonNull View rootView) {
    // An explicit null guard is used because the root is the only view this binding needs, and
    // there is no child lookup to report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This fails with ClassCastException if the root is not a TextView.
    TextView weekText = (TextView) rootView;

    return new LayoutWidgetSchedule7ItemWeekBinding(weekText, weekText);
  }
}
