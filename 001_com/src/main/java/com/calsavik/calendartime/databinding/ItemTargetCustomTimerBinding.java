/*
 * Wraps the item_target_custom_timer layout, whose root is a single TextView and the only view
 * bound; inflate builds it and bind checks and casts it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemTargetCustomTimerBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemTargetCustomTimerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetCustomTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetCustomTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_target_custom_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetCustomTimerBinding bind(@NonNull View rootView) {
    // A null root is rejected here; without this check the cast would let null through into the
    // binding, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView, for example a layout that wraps one, throws
    // ClassCastException here.
    return new ItemTargetCustomTimerBinding((TextView) rootView);
  }
}
