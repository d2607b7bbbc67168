/*
 * Gives typed access to the views of the dialog_tomato_exit layout. Either inflate method builds
 * the layout, adds it to a parent only on request, and passes the root to bind. bind finds two
 * SkinCompatButton views, a close ImageView and a TextView by ID and keeps them, with the root, in
 * final fields. If a lookup finds nothing, bind throws a NullPointerException that names that ID.
 * The root is cast to FrameLayout without a check.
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

public final class DialogTomatoExitBinding implements ViewBinding {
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

  public DialogTomatoExitBinding(@NonNull FrameLayout rootView,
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
  public static DialogTomatoExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomatoExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params. Passing false keeps
    // the return value as the layout root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.dialog_tomato_exit, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomatoExitBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set to the ID that was not found, so the
    // code after the block reports exactly that view.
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

      return new DialogTomatoExitBinding((FrameLayout) rootView, btnContinue, btnFinish, ivClose,
          textContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
