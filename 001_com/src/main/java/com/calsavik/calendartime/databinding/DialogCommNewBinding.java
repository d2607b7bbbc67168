/*
 * Gives typed access to the dialog_comm_new layout: a title, a message, cancel and confirm
 * TextViews, and a plain View looked up under cancleLine, all under a LinearLayout root. inflate
 * creates the view tree and passes it to bind, which casts the root first and then resolves the
 * five children in order, throwing for the first one missing. The root is stored in both rootView
 * and rootView1.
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

public final class DialogCommNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same LinearLayout instance as rootView, because bind passes its one cast root into
   * both slots.
   */
  @NonNull
  public final LinearLayout rootView1;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View cancelLine;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  public DialogCommNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootView1,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull View cancelLine, @NonNull TextView dialogMsg,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.rootView1 = rootView1;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cancelLine = cancelLine;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment depends only on the flag; when attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_comm_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout raises
      // ClassCastException before any missing ID can be reported.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // The field btnCancel is filled from the btnCancle ID. Each lookup stores its ID in id
      // first, so the throw below names whichever view was not found.
      id = R.id.btnCancle;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cancleLine;
      View cancelLine = ViewBindings.findChildViewById(rootView, id);
      if (cancelLine == null) {
        break missingId;
      }

      id = R.id.dialogMsg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // rootView1 goes into both root slots, and the binding is built only after all five children
      // have been found.
      return new DialogCommNewBinding(rootView1, rootView1, btnCancel, btnConfirm, cancelLine,
          dialogMsg, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
