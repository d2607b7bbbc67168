/*
 * Gives typed access to the dialog_close_acount layout: affirm and cancel TextViews under a
 * FrameLayout root. inflate builds the view tree and passes it to bind, which finds both children
 * by ID and stores the root in both rootView and rootView1, so the two fields refer to the same
 * object.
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

public final class DialogCloseAcountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView affirm;

  /**
   * Always the same FrameLayout instance as rootView, because bind passes one cast root into both
   * slots.
   */
  @NonNull
  public final FrameLayout rootView1;

  @NonNull
  public final TextView cancel;

  public DialogCloseAcountBinding(@NonNull FrameLayout rootView, @NonNull TextView affirm,
      @NonNull FrameLayout rootView1, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.affirm = affirm;
    this.rootView1 = rootView1;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseAcountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only when attachToParent is true, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.dialog_close_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseAcountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so the throw after the block names the first view that
      // is missing.
      id = R.id.affirm;
      TextView affirm = ViewBindings.findChildViewById(rootView, id);
      if (affirm == null) {
        break missingId;
      }

      // The cast comes after the affirm check, so a missing affirm is reported by ID before a
      // wrong root type can raise ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      return new DialogCloseAcountBinding(rootView_, affirm, rootView_, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
