/*
 * Wraps the item_schedule_time_label layout, whose root is a LinearLayout rather than a
 * FrameLayout, and exposes a title TextView plus a plain View. Both inflate overloads end in bind.
 * bind finds tv_title first and view_title_line second, and it returns a holder only if both
 * exist. If either is missing, it throws with the resource name of that view.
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

public final class ItemScheduleTimeLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitleLine;

  public ItemScheduleTimeLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull View viewTitleLine) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewTitleLine = viewTitleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleTimeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation has no container for layout params and the root remains
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTimeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, is what bind receives;
    // attachToParent true then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_time_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTimeLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_line;
      // Any view type with this id is accepted, since the field is declared as View.
      View viewTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleLine == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; a different root class throws ClassCastException
      // after both children were found.
      return new ItemScheduleTimeLabelBinding((LinearLayout) rootView, tvTitle, viewTitleLine);
    }
    // Example: if tv_title exists but view_title_line does not, id holds R.id.view_title_line and
    // the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
