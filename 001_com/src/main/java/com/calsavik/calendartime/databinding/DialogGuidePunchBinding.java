/*
 * Binds the dialog_guide_punch layout. Its FrameLayout root must contain a FrameLayout with id
 * fl_dialog_punch_parent and a plain View with id iv_dialog_punch_complete. inflate builds the
 * view tree and hands it to bind, which looks up both children in that order and stops at the
 * first one that is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogGuidePunchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDialogPunchParent;

  /**
   * Typed only as View, so a caller that needs a more specific subtype must cast it.
   */
  @NonNull
  public final View ivDialogPunchComplete;

  public DialogGuidePunchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogPunchParent, @NonNull View ivDialogPunchComplete) {
    this.rootView = rootView;
    this.flDialogPunchParent = flDialogPunchParent;
    this.ivDialogPunchComplete = ivDialogPunchComplete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidePunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidePunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking for no attachment lets the inflater apply the parent's layout
    // params without adding the root yet.
    View root = inflater.inflate(R.layout.dialog_guide_punch, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidePunchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_dialog_punch_parent;
      FrameLayout flDialogPunchParent = ViewBindings.findChildViewById(rootView, id);
      if (flDialogPunchParent == null) {
        break missingId;
      }

      id = R.id.iv_dialog_punch_complete;
      View ivDialogPunchComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogPunchComplete == null) {
        break missingId;
      }

      return new DialogGuidePunchBinding((FrameLayout) rootView, flDialogPunchParent,
          ivDialogPunchComplete);
    }
    // If both lookups fail, only fl_dialog_punch_parent is reported, because it is checked first
    // and the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
