/*
 * Binds a FrameLayout root that holds an ImageView and a LinearLayout. bind resolves the two
 * children in that order, stops at the first absent ID and reports its resource name in a
 * NullPointerException. Only the root has no duplicate field in this binding, and both inflate
 * overloads pass the inflated tree through bind.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * A view binding for item_drag_del_view.xml
 */
public final class ItemDragDelViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView delUpImage;

  @NonNull
  public final LinearLayout scheduleDelLayout;

  public ItemDragDelViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView delUpImage, @NonNull LinearLayout scheduleDelLayout) {
    this.rootLayout = rootLayout;
    this.delUpImage = delUpImage;
    this.scheduleDelLayout = scheduleDelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDragDelViewBinding bind(@NonNull View rootView) {
    int id;
    // If delUpImg is absent, the block is left before scheduleDelLayout is searched, so only the
    // first absent ID is ever reported.
    missingId: {
      id = R.id.delUpImg;
      ImageView delUpImage = ViewBindings.findChildViewById(rootView, id);
      if (delUpImage == null) {
        break missingId;
      }

      id = R.id.scheduleDelLayout;
      LinearLayout scheduleDelLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDelLayout == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both children are found.
      return new ItemDragDelViewBinding((FrameLayout) rootView, delUpImage, scheduleDelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDragDelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragDelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the parent supplies layout params only; adding to the parent
    // happens just when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drag_del_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
