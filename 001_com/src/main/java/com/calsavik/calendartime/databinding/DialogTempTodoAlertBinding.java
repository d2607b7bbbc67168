/*
 * Gives typed access to the two named children of the dialog_temp_todo_alert layout: a text view
 * and an image view under a FrameLayout root. inflate builds the hierarchy and bind resolves both
 * children, throwing an exception with the missing id's name if either is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogTempTodoAlertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView mAdd;

  @NonNull
  public final ImageView mClose;

  /**
   * Keeps the views as passed, with no checks; bind verifies them first.
   */
  public DialogTempTodoAlertBinding(@NonNull FrameLayout rootView, @NonNull TextView mAdd,
      @NonNull ImageView mClose) {
    this.rootView = rootView;
    this.mAdd = mAdd;
    this.mClose = mClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempTodoAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempTodoAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done separately and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_temp_todo_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempTodoAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it holding the missing view's id. mAdd
    // is checked first and is the one reported if both are absent.
    missingId: {
      id = R.id.mAdd;
      TextView mAdd = ViewBindings.findChildViewById(rootView, id);
      if (mAdd == null) {
        break missingId;
      }

      id = R.id.mClose;
      ImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      return new DialogTempTodoAlertBinding((FrameLayout) rootView, mAdd, mClose);
    }
    // The numeric id becomes a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
