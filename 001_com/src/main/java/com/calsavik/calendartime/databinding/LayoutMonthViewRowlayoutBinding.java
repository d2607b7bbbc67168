/*
 * Binds a row of the month view whose root is a WeekRelativeLayout. inflate builds
 * R.layout.layout_month_view_rowlayout, and bind requires one descendant TextView, bottomLine,
 * throwing a NullPointerException that names that id if it is missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeekRelativeLayout;

public final class LayoutMonthViewRowlayoutBinding implements ViewBinding {
  @NonNull
  public final WeekRelativeLayout rootView;

  @NonNull
  public final TextView bottomLine;

  public LayoutMonthViewRowlayoutBinding(@NonNull WeekRelativeLayout rootView,
      @NonNull TextView bottomLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public WeekRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthViewRowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthViewRowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout parameters, and the attach is done by hand
    // below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_month_view_rowlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthViewRowlayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLine;
      TextView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root must be a WeekRelativeLayout or a subclass, or this cast throws
      // ClassCastException; bottomLine is always a separate descendant, because findChildViewById
      // never matches the root.
      return new LayoutMonthViewRowlayoutBinding((WeekRelativeLayout) rootView, bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
