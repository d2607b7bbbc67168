/*
 * Binds the cell_progress_schedule_empty_label layout, whose LinearLayout root must contain a
 * FrameLayout with id ll_content. With a single required child, bind checks that one lookup
 * directly instead of using a labeled block.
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

public final class CellProgressScheduleEmptyLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed FrameLayout, so the view at ll_content must be one, or the lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout llContent;

  public CellProgressScheduleEmptyLabelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProgressScheduleEmptyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProgressScheduleEmptyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation uses the parent only for layout params. A true attachToParent adds the
    // root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_progress_schedule_empty_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProgressScheduleEmptyLabelBinding bind(@NonNull View rootView) {
    int id = R.id.ll_content;
    FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
    if (llContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when ll_content was found. The root cast then fails with ClassCastException if
    // the root is not a LinearLayout.
    return new CellProgressScheduleEmptyLabelBinding((LinearLayout) rootView, llContent);
  }
}
