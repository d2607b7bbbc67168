/*
 * Binds the item_target_logo_page layout, whose root is itself a RecyclerView, so bind needs no
 * child lookups: it rejects null and casts the root.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemTargetLogoPageBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Same object as rootView; both fields are set from the one view passed to bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ItemTargetLogoPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetLogoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetLogoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_target_logo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetLogoPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemTargetLogoPageBinding((RecyclerView) rootView, recyclerView);
  }
}
