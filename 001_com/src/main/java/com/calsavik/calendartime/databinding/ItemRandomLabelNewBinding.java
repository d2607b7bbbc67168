/*
 * Binds the item_random_label_new layout with the same field names and lookup order as
 * ItemRandomLabelBinding, but ivMinus and ivPlus are typed as FrameLayout, not ImageView. Code
 * that moves between the two layouts must treat those two fields as containers. inflate creates
 * the view tree and bind fills the fields, failing if any of the four ids is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemRandomLabelNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under R.id.iv_minus; declared as a FrameLayout, so the view with that id in the layout
   * must be one.
   */
  @NonNull
  public final FrameLayout ivMinus;

  @NonNull
  public final FrameLayout ivPlus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountHint;

  public ItemRandomLabelNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ivMinus,
      @NonNull FrameLayout ivPlus, @NonNull TextView tvCount, @NonNull TextView tvCountHint) {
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
  public static ItemRandomLabelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomLabelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's own root view; passing a parent still
    // lets that root pick up the parent's layout params.
    View root = inflater.inflate(R.layout.item_random_label_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRandomLabelNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_minus;
      // A null result for a missing id breaks out of the block instead of reaching a @NonNull
      // field.
      FrameLayout ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      FrameLayout ivPlus = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemRandomLabelNewBinding((FrameLayout) rootView, ivMinus, ivPlus, tvCount,
          tvCountHint);
    }
    // For a missing tv_count, for example, id equals R.id.tv_count and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
