/*
 * Holds the week_schedule_widget_view layout's root LinearLayout and its single required child,
 * the ImageView with id schedule7Img. inflate creates the tree and passes it to bind, which looks
 * up that child and throws a NullPointerException naming the id if it is absent; the fields are
 * final and set once.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class WeekScheduleWidgetViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView schedule7Image;

  public WeekScheduleWidgetViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView schedule7Image) {
    this.rootView = rootView;
    this.schedule7Image = schedule7Image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekScheduleWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekScheduleWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent only supplies layout params, and
    // attachToParent true requires that parent to be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.week_schedule_widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekScheduleWidgetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Bound to the view with id schedule7Img, stored in the field schedule7Image.
      id = R.id.schedule7Img;
      ImageView schedule7Image = ViewBindings.findChildViewById(rootView, id);
      if (schedule7Image == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new WeekScheduleWidgetViewBinding((LinearLayout) rootView, schedule7Image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
