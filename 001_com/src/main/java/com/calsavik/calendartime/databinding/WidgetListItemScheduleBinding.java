/*
 * Holds typed references to the views of the widget_list_item_schedule layout: a LinearLayout root
 * and four child views. Both inflate overloads inflate the layout without attaching, add it to
 * parent on request, and finish in bind. bind reuses the root as rootLayout, then searches the
 * children for scheduleContent, scheduleDate, scheduleState and scheduleTitle in turn, and throws
 * on the first ID it cannot find.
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

public final class WidgetListItemScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by ID; it is the root itself, the same object as rootView.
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

  public WidgetListItemScheduleBinding(@NonNull LinearLayout rootView,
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
  public static WidgetListItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root; the optional addView that
    // follows fails if parent is null.
    View root = inflater.inflate(R.layout.widget_list_item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemScheduleBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id first, so a break out of the labeled block leaves the ID of
    // the missing view for the error message.
    int id;
    missingId: {
      // A root of the wrong type throws ClassCastException here, before any child is searched.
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

      return new WidgetListItemScheduleBinding((LinearLayout) rootView, rootLayout, scheduleContent,
          scheduleDate, scheduleState, scheduleTitle);
    }
    // For example, if scheduleDate is absent, id is R.id.scheduleDate, and getResourceName turns
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
