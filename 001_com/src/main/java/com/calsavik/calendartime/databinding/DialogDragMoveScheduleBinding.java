package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogDragMoveScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout copySchedule;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final ImageView imageCopySchedule;

  @NonNull
  public final ImageView imageMoveSchedule;

  @NonNull
  public final LinearLayout moveSchedule;

  public DialogDragMoveScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copySchedule, @NonNull TextView dismiss,
      @NonNull ImageView imageCopySchedule, @NonNull ImageView imageMoveSchedule,
      @NonNull LinearLayout moveSchedule) {
    this.rootView = rootView;
    this.copySchedule = copySchedule;
    this.dismiss = dismiss;
    this.imageCopySchedule = imageCopySchedule;
    this.imageMoveSchedule = imageMoveSchedule;
    this.moveSchedule = moveSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDragMoveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned binding's root belongs to no view tree
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDragMoveScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater regardless of attachToParent, so bind always receives the
    // layout root itself rather than the parent; the manual addView below then attaches it.
    View root = inflater.inflate(R.layout.dialog_drag_move_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDragMoveScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups proceed in this order and stop at the first null. The id variable then still holds
    // that view's id, e.g. R.id.dismiss if copySchedule exists but dismiss does not.
    missingId: {
      id = R.id.copySchedule;
      LinearLayout copySchedule = ViewBindings.findChildViewById(rootView, id);
      if (copySchedule == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.image_copy_schedule;
      ImageView imageCopySchedule = ViewBindings.findChildViewById(rootView, id);
      if (imageCopySchedule == null) {
        break missingId;
      }

      id = R.id.image_move_schedule;
      ImageView imageMoveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imageMoveSchedule == null) {
        break missingId;
      }

      id = R.id.moveSchedule;
      LinearLayout moveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (moveSchedule == null) {
        break missingId;
      }

      return new DialogDragMoveScheduleBinding((LinearLayout) rootView, copySchedule, dismiss,
          imageCopySchedule, imageMoveSchedule, moveSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
