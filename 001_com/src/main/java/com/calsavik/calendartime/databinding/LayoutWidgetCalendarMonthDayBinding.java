/*
 * Holds typed references to the views of the layout_widget_calendar_month_day layout, so callers
 * reach them without repeated id lookups. Both inflate overloads build the layout unattached, add
 * it to a parent only when asked, and hand the root to bind. bind looks up five children by id in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. Otherwise
 * it returns a binding in which rootView and container are the same FrameLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutWidgetCalendarMonthDayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView dayBackground;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout dayView;

  @NonNull
  public final TextView dotN;

  @NonNull
  public final ImageView dotT;

  /**
   * Same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final FrameLayout container;

  public LayoutWidgetCalendarMonthDayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dayBackground, @NonNull TextView dayText, @NonNull LinearLayout dayView,
      @NonNull TextView dotN, @NonNull ImageView dotT, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.dayBackground = dayBackground;
    this.dayText = dayText;
    this.dayView = dayView;
    this.dotN = dotN;
    this.dotT = dotT;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCalendarMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCalendarMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens just below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_calendar_month_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCalendarMonthDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Example: if dayText is absent, id still holds R.id.dayText when the block is left, so dot_n
    // and dot_t are never searched and the message names dayText.
    missingId: {
      id = R.id.dayBackground;
      ImageView dayBackground = ViewBindings.findChildViewById(rootView, id);
      if (dayBackground == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.dayView;
      LinearLayout dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.dot_n;
      TextView dotN = ViewBindings.findChildViewById(rootView, id);
      if (dotN == null) {
        break missingId;
      }

      id = R.id.dot_t;
      ImageView dotT = ViewBindings.findChildViewById(rootView, id);
      if (dotT == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new LayoutWidgetCalendarMonthDayBinding((FrameLayout) rootView, dayBackground, dayText,
          dayView, dotN, dotT, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
