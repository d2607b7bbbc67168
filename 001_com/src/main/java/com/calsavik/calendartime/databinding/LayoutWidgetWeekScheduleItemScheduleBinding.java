/*
 * Binds the week-widget schedule item layout. The root FrameLayout is cast, its one required
 * TextView child with id item is looked up, and both are wrapped in the holder. root and rootView
 * point to the same view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutWidgetWeekScheduleItemScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView item;

  public LayoutWidgetWeekScheduleItemScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull TextView item) {
    this.rootView = rootView;
    this.root = root;
    this.item = item;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetWeekScheduleItemScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWeekScheduleItemScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate pattern is the same: params come from the parent, attachment is done by hand,
    // then bind runs, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_week_schedule_item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWeekScheduleItemScheduleBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup here, so a wrong root type fails with ClassCastException
    // before any missing-child check.
    FrameLayout root = (FrameLayout) rootView;

    TextView item = ViewBindings.findChildViewById(rootView, R.id.item);
    // With a single required child there is no labelled block; the exception is built inline,
    // naming R.id.item by its resource name.
    if (item == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutWidgetWeekScheduleItemScheduleBinding(root, root, item);
  }
}
