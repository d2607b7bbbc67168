/*
 * Binds the dialog_common_style layout, a LinearLayout root with title and message text and cancel
 * and confirm views, to final typed fields. Callers either inflate the layout through inflate,
 * which always ends in bind, or pass an existing tree straight to bind. bind returns only when all
 * four children are found; otherwise it throws.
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

public final class DialogCommonStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public DialogCommonStyleBinding(@NonNull LinearLayout root, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView message, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root; attaching happens only in the
    // branch below, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonStyleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, confirm, message, title. The first one that returns null
    // breaks out with id still set to its id, so that id is the one reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose top element is a LinearLayout;
      // any other type throws ClassCastException.
      return new DialogCommonStyleBinding((LinearLayout) rootView, cancel, confirm, message, title);
    }
    // Reached only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
