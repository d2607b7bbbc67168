/*
 * Binds the dialog_bottom_cancel_and_confirm layout, whose root and children are SkinCompat
 * widgets from the skin support library, to typed fields. Other bindings in this package call bind
 * on the root of the included bar, and the inflate methods here call bind after inflating the
 * layout themselves.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

public final class DialogBottomCancelAndConfirmBinding implements ViewBinding {
  @NonNull
  public final SkinCompatLinearLayout rootView;

  @NonNull
  public final SkinCompatTextView dialogBottomCancel;

  @NonNull
  public final SkinCompatTextView dialogBottomConfirm;

  @NonNull
  public final SkinCompatView lineView;

  public DialogBottomCancelAndConfirmBinding(@NonNull SkinCompatLinearLayout rootView,
      @NonNull SkinCompatTextView dialogBottomCancel,
      @NonNull SkinCompatTextView dialogBottomConfirm, @NonNull SkinCompatView lineView) {
    this.rootView = rootView;
    this.dialogBottomCancel = dialogBottomCancel;
    this.dialogBottomConfirm = dialogBottomConfirm;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public SkinCompatLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCancelAndConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCancelAndConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_cancel_and_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the dialog_bottom_cancel, dialog_bottom_confirm and lineView ids in that order and
   * stops at the first one missing, throwing a NullPointerException with its resource name. The
   * view passed in must be a SkinCompatLinearLayout, since the last step casts it.
   */
  @NonNull
  public static DialogBottomCancelAndConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_bottom_cancel;
      SkinCompatTextView dialogBottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_confirm;
      SkinCompatTextView dialogBottomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomConfirm == null) {
        break missingId;
      }

      id = R.id.lineView;
      SkinCompatView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // When an enclosing binding calls bind, rootView is the included bar's root view, so that
      // view itself must be a SkinCompatLinearLayout.
      return new DialogBottomCancelAndConfirmBinding((SkinCompatLinearLayout) rootView,
          dialogBottomCancel, dialogBottomConfirm, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
