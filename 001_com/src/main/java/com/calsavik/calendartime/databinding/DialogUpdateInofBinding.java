/*
 * Wraps the dialog_update_inof layout: a FrameLayout root with a confirm control, a title, a close
 * icon and two info text views. inflate builds the tree without attaching, adds it to a parent if
 * asked, then calls bind. bind requires all five children, in order, and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class DialogUpdateInofBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held as a TextView, not a Button, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView versionInfo;

  public DialogUpdateInofBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView dialogTitle, @NonNull ImageView ivClose, @NonNull TextView updateInfo,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogTitle = dialogTitle;
    this.ivClose = ivClose;
    this.updateInfo = updateInfo;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateInofBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps only its own attributes and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateInofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_inof, parent, false);
    // Fails at addView when true is passed with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateInofBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first; a break skips the rest, so only the first missing id is
    // reported, for example dialogTitle when the title and later views are absent.
    missingId: {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.updateInfo;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new DialogUpdateInofBinding((FrameLayout) rootView, btnConfirm, dialogTitle, ivClose,
          updateInfo, versionInfo);
    }
    // The message names the missing view, for example ending in id/versionInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
