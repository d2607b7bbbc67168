/*
 * Holds typed references into the dialog_exception layout: the root LinearLayout, a title, a
 * message, and two TextViews. The inflate methods build the tree and delegate to bind. bind checks
 * each required ID in turn and throws NullPointerException naming the first absent one.
 * contentLayout is taken straight from the root rather than looked up.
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

public final class DialogExceptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This and the next two TextViews are found by the IDs btn_cancel, fixBug and message, in that
   * order.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView fixBugText;

  @NonNull
  public final TextView messageText;

  /**
   * This is the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  public DialogExceptionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView fixBugText, @NonNull TextView messageText,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fixBugText = fixBugText;
    this.messageText = messageText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exception, parent, false);
    // When attachToParent is true, parent must not be null; the inflate call above only borrows it
    // for LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExceptionBinding bind(@NonNull View rootView) {
    // The ID currently being searched is kept outside the labeled block, so the error path can
    // report which lookup failed.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fixBug;
      TextView fixBugText = ViewBindings.findChildViewById(rootView, id);
      if (fixBugText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // No ID lookup happens here: the root itself is cast, so a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogExceptionBinding((LinearLayout) rootView, cancelButton, fixBugText,
          messageText, contentLayout, titleText);
    }
    // For example, if the layout lacks a title view, id still holds R.id.title, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
