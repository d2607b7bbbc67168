/*
 * Wraps the item_schedule_uncoming layout, a FrameLayout root holding a LinearLayout, a CheckBox
 * and a title TextView. inflate builds the tree and delegates to bind. bind resolves the three
 * children in declaration order and builds the holder only when all are found. Otherwise it throws
 * a NullPointerException naming the first missing id, so a returned holder has every field set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemScheduleUncomingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSubtask;

  @NonNull
  public final CheckBox subCheckBox;

  @NonNull
  public final TextView tvScheduleUncomingTitle;

  public ItemScheduleUncomingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llSubtask, @NonNull CheckBox subCheckBox,
      @NonNull TextView tvScheduleUncomingTitle) {
    this.rootView = rootView;
    this.llSubtask = llSubtask;
    this.subCheckBox = subCheckBox;
    this.tvScheduleUncomingTitle = tvScheduleUncomingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleUncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleUncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives fitting layout params but leaves
    // adding to the code below, which calls addView and so needs parent non-null.
    View root = inflater.inflate(R.layout.item_schedule_uncoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleUncomingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_subtask;
      LinearLayout llSubtask = ViewBindings.findChildViewById(rootView, id);
      if (llSubtask == null) {
        break missingId;
      }

      // Each step sets id before its lookup so the error path knows which view failed; here a miss
      // leaves R.id.sub_checkBox in id.
      id = R.id.sub_checkBox;
      // In this layout the view with this id must be a CheckBox, or the assignment throws
      // ClassCastException instead of the missing-view error.
      CheckBox subCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_schedule_uncoming_title;
      TextView tvScheduleUncomingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleUncomingTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a FrameLayout fails this
      // cast.
      return new ItemScheduleUncomingBinding((FrameLayout) rootView, llSubtask, subCheckBox,
          tvScheduleUncomingTitle);
    }
    // Example: a layout lacking only tv_schedule_uncoming_title arrives here with that id, after
    // the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
