/*
 * Binds a LinearLayout dialog with three TextView children: a title, a tip text and a go view.
 * Inflation creates the root detached, adds it to parent only when attachToParent is true, and
 * binds it. bind looks up go, tipText and title in that order, stops at the first missing one and
 * throws a NullPointerException carrying its resource name.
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

public final class DialogAddwidgetSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView goButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView title;

  public DialogAddwidgetSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView goButton,
      @NonNull TextView tipText, @NonNull TextView title) {
    this.rootView = rootView;
    this.goButton = goButton;
    this.tipText = tipText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddwidgetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned unparented and without LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddwidgetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_addwidget_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddwidgetSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; with go present and tipText missing, the break leaves
    // id == R.id.tipText, so that name goes into the message.
    missingId: {
      id = R.id.go;
      TextView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found and throws
      // ClassCastException for any other root type.
      return new DialogAddwidgetSuccessBinding((LinearLayout) rootView, goButton, tipText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
