/*
 * Binds the dialog_schedule_clock layout into typed references: a FrameLayout root holding a
 * RecyclerView and an included bottom bar. Inflation always ends in bind. bind first resolves the
 * included bar into its own nested binding and then looks up the list, so callers reach the bar's
 * views through bottomOpt. Lookups run in a fixed order, and the first absent ID ends binding with
 * a NullPointerException.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogScheduleClockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a nested binding for the included bar, not a raw View. Its children are reached
   * through this object.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final RecyclerView clockRecycler;

  public DialogScheduleClockBinding(@NonNull FrameLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull RecyclerView clockRecycler) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.clockRecycler = clockRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so parent only supplies layout params. Attachment happens
    // next, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schedule_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleClockBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The nested bind checks the bar's own children. A failure there throws from inside that
      // call and names an ID of the included layout, not one checked in this method.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.clock_recycler;
      RecyclerView clockRecycler = ViewBindings.findChildViewById(rootView, id);
      if (clockRecycler == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException here.
      return new DialogScheduleClockBinding((FrameLayout) rootView, binding_bottomOpt,
          clockRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
