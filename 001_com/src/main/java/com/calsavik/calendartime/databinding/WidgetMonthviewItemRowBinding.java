/*
 * Holds typed references to the widget_monthview_item_row layout: a FrameLayout root with the
 * LinearLayouts mRoot and newDayLayout below it. Both inflate overloads end in bind, which looks
 * up mRoot and then newDayLayout by ID. It throws NullPointerException naming the first one that
 * is missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class WidgetMonthviewItemRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by the ID mRoot below the root, so it is a descendant of rootView, not the root itself.
   */
  @NonNull
  public final LinearLayout mRoot;

  @NonNull
  public final LinearLayout newDayLayout;

  public WidgetMonthviewItemRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mRoot,
      @NonNull LinearLayout newDayLayout) {
    this.rootView = rootView;
    this.mRoot = mRoot;
    this.newDayLayout = newDayLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMonthviewItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthviewItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; attachToParent then adds it with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_monthview_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMonthviewItemRowBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, and break missingId leaves the block with it set. For example,
    // it holds R.id.newDayLayout when mRoot was found but newDayLayout was not.
    int id;
    missingId: {
      id = R.id.mRoot;
      LinearLayout mRoot = ViewBindings.findChildViewById(rootView, id);
      if (mRoot == null) {
        break missingId;
      }

      id = R.id.newDayLayout;
      LinearLayout newDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (newDayLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WidgetMonthviewItemRowBinding((FrameLayout) rootView, mRoot, newDayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
