/*
 * Wraps the item_widget_calendar layout, a FrameLayout root holding one CalendarView. Either
 * inflate overload builds the view and delegates to bind, which finds the calendar by id and
 * throws with the resource name if it is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

public final class ItemWidgetCalendarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a separate child: bind fills this with rootView itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CalendarView mCalendarView1;

  public ItemWidgetCalendarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CalendarView mCalendarView1) {
    this.rootView = rootView;
    this.container = container;
    this.mCalendarView1 = mCalendarView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes layout params, and attaching is done
    // by hand so bind sees the layout's own root.
    View root = inflater.inflate(R.layout.item_widget_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetCalendarBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.mCalendarView1;
      CalendarView mCalendarView1 = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarView1 == null) {
        break missingId;
      }

      return new ItemWidgetCalendarBinding((FrameLayout) rootView, container, mCalendarView1);
    }
    // id can only be mCalendarView1 here, the single lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
