/*
 * Wraps the item_schedule_sub_top layout in an object that exposes its FrameLayout root and three
 * children (an ImageView, a LinearLayout and a TextView) as final fields. Both inflate overloads
 * end in bind. bind finds the children in a fixed order and either builds the holder or throws,
 * naming the first id it could not find. Callers keep the returned object and reach the views
 * through its fields; getRoot gives the view to place in a parent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemScheduleSubTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelSubtask;

  @NonNull
  public final LinearLayout llSubtaskView;

  @NonNull
  public final TextView tvSubtaskTitle;

  public ItemScheduleSubTopBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelSubtask,
      @NonNull LinearLayout llSubtaskView, @NonNull TextView tvSubtaskTitle) {
    this.rootView = rootView;
    this.ivDelSubtask = ivDelSubtask;
    this.llSubtaskView = llSubtaskView;
    this.tvSubtaskTitle = tvSubtaskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSubTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSubTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params fit it; attachToRoot stays false and
    // attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_sub_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSubTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_del_subtask;
      ImageView ivDelSubtask = ViewBindings.findChildViewById(rootView, id);
      if (ivDelSubtask == null) {
        break missingId;
      }

      // Example: if iv_del_subtask is found but this lookup returns null, id still holds
      // R.id.ll_subtask_view at the break, so the message names it and tv_subtask_title is never
      // searched.
      id = R.id.ll_subtask_view;
      LinearLayout llSubtaskView = ViewBindings.findChildViewById(rootView, id);
      if (llSubtaskView == null) {
        break missingId;
      }

      id = R.id.tv_subtask_title;
      TextView tvSubtaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtaskTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout; it runs only after
      // all three lookups succeed.
      return new ItemScheduleSubTopBinding((FrameLayout) rootView, ivDelSubtask, llSubtaskView,
          tvSubtaskTitle);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
