/*
 * Wraps the item_schedule_uncoming_tip layout, whose FrameLayout root has no children bound by id,
 * so bind only checks and casts the root.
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

public final class ItemScheduleUncomingTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemScheduleUncomingTipBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleUncomingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleUncomingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true adds the root afterward and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_uncoming_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleUncomingTipBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout rootView1 = (FrameLayout) rootView;
    return new ItemScheduleUncomingTipBinding(rootView1);
  }
}
