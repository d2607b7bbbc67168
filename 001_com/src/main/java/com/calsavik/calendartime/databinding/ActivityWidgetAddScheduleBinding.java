/*
 * Binds the activity_widget_add_schedule layout, whose ConstraintLayout root is exposed twice: as
 * rootView and as contentLayout. inflate builds the tree and optionally adds it to a parent before
 * bind wraps it. No child lookups take place, so bind fails only on a null root or a root of
 * another type.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ActivityWidgetAddScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public ActivityWidgetAddScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_widget_add_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetAddScheduleBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root from producing a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout is the root itself, not a child, so no id lookup is needed for it.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    return new ActivityWidgetAddScheduleBinding((ConstraintLayout) rootView, contentLayout);
  }
}
