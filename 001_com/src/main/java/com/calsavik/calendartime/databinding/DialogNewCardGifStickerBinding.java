/*
 * Binds the dialog_new_card_gif_sticker layout, whose FrameLayout root contains two ImageViews and
 * a TextView. inflate builds the tree and passes it to bind, which looks up iv_img, iv_know and
 * tv_title by id. It stops at the first missing one with a NullPointerException that names it.
 * rootCopy is filled from the root itself rather than by a lookup.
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

public final class DialogNewCardGifStickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivKnow;

  /**
   * Same object as rootView, since both come from the root passed to bind.
   */
  @NonNull
  public final FrameLayout rootCopy;

  @NonNull
  public final TextView tvTitle;

  public DialogNewCardGifStickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivKnow, @NonNull FrameLayout rootCopy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivKnow = ivKnow;
    this.rootCopy = rootCopy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCardGifStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCardGifStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so addView below performs the attach, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_card_gif_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewCardGifStickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_know;
      ImageView ivKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow == null) {
        break missingId;
      }

      // This cast sits between lookups without setting id, so it cannot leave the block, but it
      // throws ClassCastException before tv_title is checked if the root is not a FrameLayout.
      FrameLayout rootCopy = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNewCardGifStickerBinding((FrameLayout) rootView, ivImg, ivKnow, rootCopy,
          tvTitle);
    }
    // For example, with iv_img and iv_know present and tv_title absent, id is R.id.tv_title, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
