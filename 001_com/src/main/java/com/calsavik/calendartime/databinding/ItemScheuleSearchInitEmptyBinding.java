/*
 * Binds the item_scheule_search_init_empty layout: a FrameLayout root plus the ImageView
 * iv_item_no_data, exposed as ivItemNoData. Callers either inflate or pass an existing root to
 * bind. bind checks for the child before constructing, so an instance from bind always has both
 * views.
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

public final class ItemScheuleSearchInitEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemNoData;

  public ItemScheuleSearchInitEmptyBinding(@NonNull FrameLayout rootView,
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
  public static ItemScheuleSearchInitEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheuleSearchInitEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scheule_search_init_empty, parent, false);
    // The view is added here rather than by inflate, which was told not to attach. A null parent
    // with this flag set to true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheuleSearchInitEmptyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_item_no_data;
      ImageView ivItemNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoData == null) {
        break missingId;
      }

      return new ItemScheuleSearchInitEmptyBinding((FrameLayout) rootView, ivItemNoData);
    }
    // If the lookup failed, id still holds R.id.iv_item_no_data, giving a message such as "Missing
    // required view with ID: package:id/iv_item_no_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
