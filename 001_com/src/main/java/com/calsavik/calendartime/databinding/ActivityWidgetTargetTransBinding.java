/*
 * Wraps the inflated activity_widget_target_trans layout, whose root must be a ConstraintLayout,
 * and exposes only that root. Both inflate overloads end in bind, which looks up no child views,
 * so its only checks are the null test and the cast.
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

public final class ActivityWidgetTargetTransBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityWidgetTargetTransBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetTargetTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetTargetTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attach is false so
    // the root itself is returned; attaching happens below.
    View root = inflater.inflate(R.layout.activity_widget_target_trans, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetTargetTransBinding bind(@NonNull View rootView) {
    // A null view is rejected here with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityWidgetTargetTransBinding((ConstraintLayout) rootView);
  }
}
