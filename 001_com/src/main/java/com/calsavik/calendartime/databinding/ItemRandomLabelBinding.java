/*
 * Binds the item_random_label layout: a FrameLayout root holding minus and plus ImageViews and two
 * TextViews, tvCount and tvCountHint. A caller either inflates the layout through one of the
 * inflate overloads or hands an existing view to bind; either way it gets one object whose final
 * fields stay tied to that single view tree.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemRandomLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountHint;

  public ItemRandomLabelBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus, @NonNull TextView tvCount, @NonNull TextView tvCountHint) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvCount = tvCount;
    this.tvCountHint = tvCountHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // This form creates a detached view that picks up no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still lends layout params even though attachment is deferred to the next step.
    View root = inflater.inflate(R.layout.item_random_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRandomLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_minus, iv_plus, tv_count, tv_count_hint, so when several ids are
    // absent only the first in that order is reported.
    missingId: {
      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_hint;
      TextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or passed root is not a FrameLayout.
      return new ItemRandomLabelBinding((FrameLayout) rootView, ivMinus, ivPlus, tvCount,
          tvCountHint);
    }
    // id here is the one whose lookup returned null, since each break leaves it set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
