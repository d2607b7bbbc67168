/*
 * Gives typed access to the two children of the day detail layout, a RecyclerView and a
 * LinearLayout under a FrameLayout root. inflate inflates R.layout.fragment_day_detial and passes
 * the result to bind. bind looks up both children by id and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentDayDetialBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout stickerLayout;

  /**
   * Stores references only; bind casts the root to FrameLayout after both lookups succeed.
   */
  public FragmentDayDetialBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout stickerLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stickerLayout = stickerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated FrameLayout itself; attaching, when asked
    // for, is done by addView.
    View root = inflater.inflate(R.layout.fragment_day_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayDetialBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stickerLayout;
      LinearLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout == null) {
        break missingId;
      }

      // Reached only when both recyclerView and stickerLayout exist.
      return new FragmentDayDetialBinding((FrameLayout) rootView, recyclerView,
          stickerLayout);
    }
    // Example: with both children absent, the search stops at recyclerView, so the message names
    // R.id.recyclerView and not stickerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
