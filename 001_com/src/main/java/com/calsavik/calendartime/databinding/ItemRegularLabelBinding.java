/*
 * Binds the item_regular_label layout: a LinearLayout root containing a RecyclerView, a
 * FrameLayout and two TextViews. The caller inflates through inflate, or passes an existing view
 * to bind, and gets back fixed references; this class sets no adapter on rvContent and no text on
 * the TextViews, so that is left to the caller. bind checks the four ids in order and throws with
 * the first missing one's resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemRegularLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final FrameLayout topFrameLayout;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTypeHint;

  public ItemRegularLabelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull FrameLayout topFrameLayout,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTypeHint) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.topFrameLayout = topFrameLayout;
    this.tvSelectAll = tvSelectAll;
    this.tvTypeHint = tvTypeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegularLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegularLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false lets the root take that parent's layout
    // params while still returning the root itself.
    View root = inflater.inflate(R.layout.item_regular_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegularLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_content;
      // First lookup; if rv_content is absent the error names it even when later ids are missing
      // too.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.topFrameLayout;
      FrameLayout topFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_type_hint;
      TextView tvTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root in the layout.
      return new ItemRegularLabelBinding((LinearLayout) rootView, rvContent, topFrameLayout,
          tvSelectAll, tvTypeHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
