/*
 * Binds the activity_temp_trans_act layout, which exposes only its ConstraintLayout root and no
 * child views. inflate builds the tree, may add it to a parent, and passes the root to bind, which
 * wraps it in a binding.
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

public final class ActivityTempTransActBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityTempTransActBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempTransActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempTransActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_temp_trans_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempTransActBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView: casting null succeeds, so
    // without this check a binding with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTempTransActBinding((ConstraintLayout) rootView);
  }
}
