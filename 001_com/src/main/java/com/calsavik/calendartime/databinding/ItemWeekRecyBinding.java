/*
 * Binds R.layout.item_week_recy, whose RelativeLayout root is the only view the binding holds; no
 * children are looked up.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemWeekRecyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemWeekRecyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekRecyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekRecyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent, but attaching waits for the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_week_recy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekRecyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Besides a null argument, the only failure is a root that is not a RelativeLayout, which
    // throws ClassCastException.
    return new ItemWeekRecyBinding((RelativeLayout) rootView);
  }
}
