/*
 * Wraps the item_target_custom_bottom_cell layout, whose only bound view is its FrameLayout root;
 * inflate builds that tree and hands it to bind, which checks it for null and casts it.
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

public final class ItemTargetCustomBottomCellBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemTargetCustomBottomCellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetCustomBottomCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetCustomBottomCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params for the root; attaching is done
    // on the next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_target_custom_bottom_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetCustomBottomCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTargetCustomBottomCellBinding((FrameLayout) rootView);
  }
}
