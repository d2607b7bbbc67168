/*
 * Binds the month-widget schedule item layout to typed fields. inflate reads the layout resource
 * and hands the resulting view to bind, which looks up three required children by id and builds
 * the holder; if one is absent it throws, naming the first id it could not find. The root
 * FrameLayout is exposed both as rootView and as root.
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

public final class LayoutWidgetMonthScheduleItemScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView item;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView bgText;

  @NonNull
  public final TextView flagText;

  public LayoutWidgetMonthScheduleItemScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView item, @NonNull FrameLayout root, @NonNull TextView bgText,
      @NonNull TextView flagText) {
    this.rootView = rootView;
    this.item = item;
    this.root = root;
    this.bgText = bgText;
    this.flagText = flagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetMonthScheduleItemScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetMonthScheduleItemScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params without
    // adding the view; attaching is done by hand just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_month_schedule_item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetMonthScheduleItemScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      TextView item = ViewBindings.findChildViewById(rootView, R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }

      // The root is the layout's top element, so it is cast rather than searched for; a root that
      // is not a FrameLayout fails here with a ClassCastException, after item was found.
      FrameLayout root = (FrameLayout) rootView;

      TextView bgText = ViewBindings.findChildViewById(rootView, R.id.tvBg);
      if (bgText == null) {
        id = R.id.tvBg;
        break missingId;
      }

      TextView flagText = ViewBindings.findChildViewById(rootView, R.id.tvFlag);
      if (flagText == null) {
        id = R.id.tvFlag;
        break missingId;
      }

      // rootView and root receive the same FrameLayout.
      return new LayoutWidgetMonthScheduleItemScheduleBinding(root, item, root, bgText,
          flagText);
    }
    // Example: if tvBg is absent, id holds R.id.tvBg and the message ends with its full resource
    // name, such as "<package>:id/tvBg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
