/*
 * Binds the dialog_guide_add_widget layout under a FrameLayout root. It holds a plain View, two
 * ImageViews, a TextureVideoView from the app's widget package, a LinearLayout and a TextView.
 * inflate builds the tree and passes it to bind. bind looks up six IDs in order and throws
 * NullPointerException with the first missing ID's name. The constructor runs from bind only after
 * every lookup has returned a view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.TextureVideoView;

public final class DialogGuideAddWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is typed as plain View, so the addWidget element may be of any view class without failing
   * the assignment in bind.
   */
  @NonNull
  public final View addWidgetView;

  @NonNull
  public final ImageView dialogCloseIcon;

  @NonNull
  public final ImageView widgetIcon;

  /**
   * The mVideo element must be a TextureVideoView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextureVideoView videoView;

  @NonNull
  public final LinearLayout picLayout;

  @NonNull
  public final TextView descText;

  public DialogGuideAddWidgetBinding(@NonNull FrameLayout rootView, @NonNull View addWidgetView,
      @NonNull ImageView dialogCloseIcon, @NonNull ImageView widgetIcon,
      @NonNull TextureVideoView videoView, @NonNull LinearLayout picLayout,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.addWidgetView = addWidgetView;
    this.dialogCloseIcon = dialogCloseIcon;
    this.widgetIcon = widgetIcon;
    this.videoView = videoView;
    this.picLayout = picLayout;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideAddWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideAddWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so bind always gets its own root. Attaching it below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_add_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideAddWidgetBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the message after the block names the view that was
    // not found.
    int id;
    missingId: {
      // The order is addWidget, dialogClose, iv_widget, mVideo, picLayout, tv_desc; the first null
      // ends the block.
      id = R.id.addWidget;
      View addWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetView == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView dialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_widget;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.mVideo;
      TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.picLayout;
      LinearLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogGuideAddWidgetBinding((FrameLayout) rootView, addWidgetView, dialogCloseIcon,
          widgetIcon, videoView, picLayout, descText);
    }
    // This is reached only by break; the numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
