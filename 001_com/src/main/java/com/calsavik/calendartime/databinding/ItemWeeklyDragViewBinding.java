/*
 * Binds R.layout.item_weekly_drag_view: a LinearLayout root with two TextView children, TimeTip
 * and dragView, found by id in bind. The inflate overloads inflate the layout and hand the root to
 * bind, which returns the binding or throws naming the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemWeeklyDragViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Unlike in ItemWeeklyDragTimeTipBinding, TimeTip here is a child looked up under the root, not
   * the root itself.
   */
  @NonNull
  public final TextView TimeTip;

  @NonNull
  public final TextView dragView;

  public ItemWeeklyDragViewBinding(@NonNull LinearLayout rootView, @NonNull TextView TimeTip,
      @NonNull TextView dragView) {
    this.rootView = rootView;
    this.TimeTip = TimeTip;
    this.dragView = dragView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyDragViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyDragViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater derives layout params from parent without attaching; a true attachToParent
    // needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.item_weekly_drag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyDragViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // TimeTip is looked up before dragView, so if both are missing the message names TimeTip.
    missingId: {
      id = R.id.TimeTip;
      TextView TimeTip = ViewBindings.findChildViewById(rootView, id);
      if (TimeTip == null) {
        break missingId;
      }

      id = R.id.dragView;
      TextView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      return new ItemWeeklyDragViewBinding((LinearLayout) rootView, TimeTip, dragView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
