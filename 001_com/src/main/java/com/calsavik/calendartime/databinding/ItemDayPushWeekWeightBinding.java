/*
 * Binds the item_day_push_week_weight layout, which has no child views with ids, so the binding
 * holds only its FrameLayout root. Either inflate form returns the root wrapped by bind.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemDayPushWeekWeightBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemDayPushWeekWeightBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayPushWeekWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayPushWeekWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_push_week_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayPushWeekWeightBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check is what makes a null root fail at once
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only way this can fail is a ClassCastException when the
    // root is not a FrameLayout.
    return new ItemDayPushWeekWeightBinding((FrameLayout) rootView);
  }
}
