/*
 * Binds the dialog_tomato_uncomplete layout. It finds the same kinds of views by the same IDs as
 * the tomato exit dialog: two SkinCompatButton views, a close ImageView and a content TextView.
 * inflate creates the layout without attaching it, attaches it only when asked, and then calls
 * bind. bind checks each ID in turn, stops at the first one that is absent, and throws with that
 * ID's resource name. A root that is not a FrameLayout fails at the cast with ClassCastException.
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

import skin.support.widget.SkinCompatButton;

public final class DialogTomatoUncompleteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkinCompatButton btnContinue;

  @NonNull
  public final SkinCompatButton btnFinish;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textContent;

  public DialogTomatoUncompleteBinding(@NonNull FrameLayout rootView,
      @NonNull SkinCompatButton btnContinue, @NonNull SkinCompatButton btnFinish,
      @NonNull ImageView ivClose, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnFinish = btnFinish;
    this.ivClose = ivClose;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomatoUncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomatoUncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, so the root, not the parent, comes
    // back and is bound. Attaching happens on the next line.
    View root = inflater.inflate(R.layout.dialog_tomato_uncomplete, parent, false);
    if (attachToParent) {
      // parent is annotated nullable, so a true flag with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomatoUncompleteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any single failed lookup jump to the error path while id still
    // records which view was missing.
    missingId: {
      id = R.id.btn_continue;
      SkinCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      SkinCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new DialogTomatoUncompleteBinding((FrameLayout) rootView, btnContinue, btnFinish,
          ivClose, textContent);
    }
    // The numeric ID is shown as its resource name, so the message reads as a layout ID rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
