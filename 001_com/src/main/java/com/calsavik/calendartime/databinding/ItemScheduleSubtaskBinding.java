/*
 * Wraps the item_schedule_subtask layout, whose FrameLayout root holds a LinearLayout, an
 * ImageView named subCheckBox and a title TextView. Both inflate overloads funnel into bind. bind
 * resolves the children by id in the order llSubtask, subCheckBox, tvScheduleItemTitle and returns
 * a holder only when all are present. Otherwise it throws a NullPointerException that carries the
 * resource name of the first one missing.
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

public final class ItemScheduleSubtaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSubtask;

  @NonNull
  public final ImageView subCheckBox;

  @NonNull
  public final TextView tvScheduleItemTitle;

  public ItemScheduleSubtaskBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llSubtask, @NonNull ImageView subCheckBox,
      @NonNull TextView tvScheduleItemTitle) {
    this.rootView = rootView;
    this.llSubtask = llSubtask;
    this.subCheckBox = subCheckBox;
    this.tvScheduleItemTitle = tvScheduleItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSubtaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and is not added anywhere; the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSubtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by hand below, so that bind always
    // receives the inflated root itself; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_schedule_subtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSubtaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_subtask;
      LinearLayout llSubtask = ViewBindings.findChildViewById(rootView, id);
      if (llSubtask == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so a failure here leaves R.id.sub_checkBox in
      // id and the title lookup after it is skipped.
      id = R.id.sub_checkBox;
      // The found view is cast to ImageView on assignment; a view of another type with this id
      // throws ClassCastException rather than taking the missing-view path.
      ImageView subCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_schedule_item_title;
      TextView tvScheduleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleItemTitle == null) {
        break missingId;
      }

      return new ItemScheduleSubtaskBinding((FrameLayout) rootView, llSubtask, subCheckBox,
          tvScheduleItemTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
