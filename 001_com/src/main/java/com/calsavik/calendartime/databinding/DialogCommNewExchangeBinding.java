/*
 * Gives typed access to the dialog_comm_new_exchange layout. Its fields and lookups match the
 * dialog_comm_new binding: a title, a message, cancel and confirm TextViews, and a plain View
 * looked up under cancleLine, all under a LinearLayout root. inflate builds the view tree and
 * passes it to bind, which casts the root first, resolves the five children by ID and throws for
 * the first one missing. The root is stored in both rootView and rootView1.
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

public final class DialogCommNewExchangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same instance as rootView, because bind passes one cast root into both slots.
   */
  @NonNull
  public final LinearLayout rootView1;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed only as View, so using anything beyond the View API needs a cast.
   */
  @NonNull
  public final View cancelLine;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  public DialogCommNewExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView1, @NonNull TextView btnCancel,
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
  public static DialogCommNewExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommNewExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView runs only when attachToParent is true, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comm_new_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommNewExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type raises ClassCastException before any
      // missing child is reported.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // btnCancel comes from the btnCancle ID. Each step records its ID in id before searching, so
      // a break leaves id naming the view that was missing; an absent dialogTitle, for example, is
      // reported as R.id.dialogTitle.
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

      // The binding is constructed only when all five lookups succeed, with rootView1 filling both
      // root slots.
      return new DialogCommNewExchangeBinding(rootView1, rootView1, btnCancel, btnConfirm,
          cancelLine, dialogMsg, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
