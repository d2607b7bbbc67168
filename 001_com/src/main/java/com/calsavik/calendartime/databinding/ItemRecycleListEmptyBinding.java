/*
 * Binds the item_recycle_list_empty layout, whose FrameLayout root must contain one ImageView with
 * id iv_item_no_data. With only one lookup, bind either returns the binding or throws naming that
 * id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemRecycleListEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemNoData;

  public ItemRecycleListEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemNoData) {
    this.rootView = rootView;
    this.ivItemNoData = ivItemNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated FrameLayout itself; when
    // attachToParent is true, the root is added to the parent just after, which then must be
    // non-null.
    View root = inflater.inflate(R.layout.item_recycle_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleListEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_item_no_data;
      // A null here means the layout lacks this id; it sends control past the return to the
      // exception.
      ImageView ivItemNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoData == null) {
        break missingId;
      }

      return new ItemRecycleListEmptyBinding((FrameLayout) rootView, ivItemNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
