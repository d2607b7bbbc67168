/*
 * Gives typed access to the four TextViews of the dialog_schedule_delete layout: after-all, all,
 * cancel and one. Callers inflate it with or without a parent, and either path reaches bind, which
 * checks the four IDs in that order. A complete layout yields a binding whose fields never change.
 * A layout missing any of them throws a NullPointerException naming the earliest missing ID in
 * that order. So if both the cancel and one entries are absent, only the cancel ID is reported.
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

/**
 * Schedule删除
 */
public final class DialogScheduleDeleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from tv_schedule_delete_after_all. It is checked first, so its absence is reported ahead
   * of any other.
   */
  @NonNull
  public final TextView afterAllText;

  @NonNull
  public final TextView deleteAllText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteOneText;

  public DialogScheduleDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterAllText, @NonNull TextView deleteAllText,
      @NonNull TextView cancelText, @NonNull TextView deleteOneText) {
    this.rootView = rootView;
    this.afterAllText = afterAllText;
    this.deleteAllText = deleteAllText;
    this.cancelText = cancelText;
    this.deleteOneText = deleteOneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_schedule_delete, parent, false);
    // The root is added only after inflating with attachToRoot false, so it still gets layout
    // params from parent. A null parent with this flag set throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.tv_schedule_delete_after_all;
      TextView afterAllText = ViewBindings.findChildViewById(rootView, id);
      if (afterAllText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_delete_all;
      TextView deleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_delete_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_delete_one;
      TextView deleteOneText = ViewBindings.findChildViewById(rootView, id);
      if (deleteOneText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Arguments follow the constructor's order, with
      // afterAllText before deleteAllText. Since all four share the TextView type, a swap would
      // still compile.
      return new DialogScheduleDeleteBinding((LinearLayout) rootView, afterAllText, deleteAllText,
          cancelText, deleteOneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
