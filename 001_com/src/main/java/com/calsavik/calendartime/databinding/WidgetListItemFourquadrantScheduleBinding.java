/*
 * Holds typed references to the views of the widget_list_item_fourquadrant_schedule layout: a
 * LinearLayout root plus four child views. Callers inflate the layout through either inflate
 * overload or pass an existing root to bind. bind takes the root as rootLayout without a lookup.
 * It then finds scheduleContent, scheduleDate, scheduleState and scheduleTitle by ID in that
 * order, throwing on the first one that is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class WidgetListItemFourquadrantScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout scheduleContent;

  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final ImageView scheduleState;

  @NonNull
  public final TextView scheduleTitle;

  public WidgetListItemFourquadrantScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout scheduleContent,
      @NonNull TextView scheduleDate, @NonNull ImageView scheduleState,
      @NonNull TextView scheduleTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.scheduleContent = scheduleContent;
    this.scheduleDate = scheduleDate;
    this.scheduleState = scheduleState;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListItemFourquadrantScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListItemFourquadrantScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument false keeps the inflater from attaching, so the returned view is the
    // layout root. When attachToParent is true, the view is added by addView, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.widget_list_item_fourquadrant_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemFourquadrantScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scheduleContent;
      LinearLayout scheduleContent = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContent == null) {
        break missingId;
      }

      id = R.id.scheduleDate;
      TextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate == null) {
        break missingId;
      }

      id = R.id.scheduleState;
      ImageView scheduleState = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      return new WidgetListItemFourquadrantScheduleBinding((LinearLayout) rootView, rootLayout,
          scheduleContent, scheduleDate, scheduleState, scheduleTitle);
    }
    // Uses the ID left in id by the failed lookup, for example R.id.scheduleState if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
