/*
 * Binds the bitmap variant of the week-widget schedule item. It has the same FrameLayout root, but
 * its required child with id item is an ImageView instead of a TextView. inflate hands the
 * inflated view to bind, which finds the child, casts the root and builds the holder, or throws
 * naming the missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutWidgetWeekScheduleItemScheduleBitmapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView item;

  public LayoutWidgetWeekScheduleItemScheduleBitmapBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetWeekScheduleItemScheduleBitmapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWeekScheduleItemScheduleBitmapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is manual, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_week_schedule_item_schedule_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWeekScheduleItemScheduleBitmapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // findChildViewById is generic, so the result takes its ImageView type from this assignment;
      // a view with this id of another type would fail here with ClassCastException.
      ImageView item = ViewBindings.findChildViewById(rootView, R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }

      // The root cast is done only after the child is found, so a missing item is reported before
      // a wrong root type.
      return new LayoutWidgetWeekScheduleItemScheduleBitmapBinding((FrameLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
