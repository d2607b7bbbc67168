/*
 * Binds the calendar_widget_preview layout, which carries six of the children bound from
 * calendar_widget: the calendarSet and openAPP images, the dayLayout and titleLayout
 * LinearLayouts, the timeTitle text and the top RelativeLayout, under a FrameLayout root. It has
 * no flRoot, notUseLayout or openVip field. inflate creates the layout and hands it to bind, which
 * looks up the six ids in order and returns a binding only if every one is found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class CalendarWidgetPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView calendarSet;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final ImageView openAPP;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout top;

  public CalendarWidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView calendarSet, @NonNull LinearLayout dayLayout, @NonNull ImageView openAPP,
      @NonNull TextView timeTitle, @NonNull LinearLayout titleLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.calendarSet = calendarSet;
    this.dayLayout = dayLayout;
    this.openAPP = openAPP;
    this.timeTitle = timeTitle;
    this.titleLayout = titleLayout;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the preview root is returned, not the parent; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.calendar_widget_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // The lookups stop at the first null, so a layout lacking both dayLayout and top reports
      // only dayLayout.
      id = R.id.calendarSet;
      ImageView calendarSet = ViewBindings.findChildViewById(rootView, id);
      if (calendarSet == null) {
        break missingId;
      }

      id = R.id.dayLayout;
      LinearLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.openAPP;
      ImageView openAPP = ViewBindings.findChildViewById(rootView, id);
      if (openAPP == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only with all six children found; a root that is not a FrameLayout throws
      // ClassCastException on the cast.
      return new CalendarWidgetPreviewBinding((FrameLayout) rootView, calendarSet, dayLayout,
          openAPP, timeTitle, titleLayout, top);
    }
    // The failed id becomes a name such as package:id/timeTitle, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
