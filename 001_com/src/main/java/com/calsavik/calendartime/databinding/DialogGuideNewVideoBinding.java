/*
 * Holds typed references to the views of the dialog_guide_new_video layout: a FrameLayout root
 * with a TextView, a close ImageView, a TextureVideoView and a ProgressBar. Both inflate methods
 * end in bind, and a caller holding an already inflated root can call bind directly. bind resolves
 * each required child by id and either builds the holder or throws, naming the first id it could
 * not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.TextureVideoView;

public final class DialogGuideNewVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addWidget;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextureVideoView mVideo;

  @NonNull
  public final ProgressBar progressBar;

  public DialogGuideNewVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView addWidget,
      @NonNull ImageView dialogClose, @NonNull TextureVideoView mVideo,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addWidget = addWidget;
    this.dialogClose = dialogClose;
    this.mVideo = mVideo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideNewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root receives no layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideNewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is passed only so it can supply layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_guide_new_video, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but a true attachToParent with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideNewVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addWidget;
      TextView addWidget = ViewBindings.findChildViewById(rootView, id);
      if (addWidget == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.mVideo;
      TextureVideoView mVideo = ViewBindings.findChildViewById(rootView, id);
      if (mVideo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws a ClassCastException even when all four
      // children were found.
      return new DialogGuideNewVideoBinding((FrameLayout) rootView, addWidget, dialogClose, mVideo,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
