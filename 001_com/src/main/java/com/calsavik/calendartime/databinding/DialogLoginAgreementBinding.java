/*
 * Binds the dialog_login_agreement layout: inflate builds the tree and bind resolves a title, the
 * agreement text and two button labels. The container field is the root itself rather than a
 * looked-up child. Lookups run in order, and the first missing one ends in a NullPointerException
 * that names it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogLoginAgreementBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView agreementContent;

  /**
   * Holds the same object as rootView, exposed under the layout root's own id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisAgree;

  @NonNull
  public final TextView dialogTitle;

  public DialogLoginAgreementBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreementContent, @NonNull FrameLayout container,
      @NonNull TextView btnAgree, @NonNull TextView btnDisAgree, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.container = container;
    this.btnAgree = btnAgree;
    this.btnDisAgree = btnDisAgree;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.dialog_login_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the view that was not found. For example, if
    // btnDisAgree is missing, dialogTitle is never searched.
    missingId: {
      id = R.id.agreementContent;
      TextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because findChildViewById looks only
      // below the root. No id is set for it, so it can never be the view named in the error. This
      // cast runs before the button lookups, so a root that is not a FrameLayout throws
      // ClassCastException even when buttons are missing.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDisAgree;
      TextView btnDisAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisAgree == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogLoginAgreementBinding((FrameLayout) rootView, agreementContent, container,
          btnAgree, btnDisAgree, dialogTitle);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
