/*
 * Binds the calendar_widget layout: a FrameLayout root plus nine children found by id, among them
 * title and day LinearLayouts, two RelativeLayouts (notUseLayout and top), an inner FrameLayout
 * flRoot, two image buttons and two text views. inflate creates the layout and defers to bind,
 * which checks the children in a fixed order and returns a binding only when all nine exist. On
 * the first missing child it throws a NullPointerException carrying that child's resource name.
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

public final class CalendarWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView calendarSet;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final ImageView openAPP;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout top;

  public CalendarWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView calendarSet,
      @NonNull LinearLayout dayLayout, @NonNull FrameLayout flRoot,
      @NonNull RelativeLayout notUseLayout, @NonNull ImageView openAPP, @NonNull TextView openVip,
      @NonNull TextView timeTitle, @NonNull LinearLayout titleLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.calendarSet = calendarSet;
    this.dayLayout = dayLayout;
    this.flRoot = flRoot;
    this.notUseLayout = notUseLayout;
    this.openAPP = openAPP;
    this.openVip = openVip;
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
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the widget root is returned instead of the parent; the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.calendar_widget, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Order matters for the error: calendarSet is checked first and top last, so if both openVip
      // and top are missing only openVip is reported.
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

      // flRoot comes from an id lookup under the root; rootView is the view passed in, and the two
      // fields are filled separately.
      id = R.id.flRoot;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.notUseLayout;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openAPP;
      ImageView openAPP = ViewBindings.findChildViewById(rootView, id);
      if (openAPP == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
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

      // All nine lookups succeeded; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new CalendarWidgetBinding((FrameLayout) rootView, calendarSet, dayLayout, flRoot,
          notUseLayout, openAPP, openVip, timeTitle, titleLayout, top);
    }
    // The failed id is turned into a name such as package:id/notUseLayout for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
