package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogEditStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not searched for: bind takes it from the root, so it and rootView are one object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The content entry field; the id must resolve to an EditText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etContent;

  public DialogEditStyleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView btnCancle, @NonNull TextView btnConfirm, @NonNull TextView dialogTitle,
      @NonNull EditText etContent) {
    this.rootView = rootView;
    this.container = container;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.dialogTitle = dialogTitle;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_style, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.btnCancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      return new DialogEditStyleBinding((LinearLayout) rootView, container, btnCancle, btnConfirm,
          dialogTitle, etContent);
    }
    // The lookup order is btnCancle, btnConfirm, dialogTitle, et_content, so only the earliest
    // absent id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
