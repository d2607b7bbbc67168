/*
 * Binds the dialog_gold_coin_award layout: a root LinearLayout holding an ad FrameLayout, two
 * ImageViews, an animated GifImageView and three TextViews. inflate creates the tree without
 * attaching it, optionally adds it to a parent, then calls bind. bind looks up seven IDs under the
 * root in a fixed order and stops at the first absent one. It throws NullPointerException carrying
 * that ID's resource name, so the constructor is reached only with every view present.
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

import pl.droidsonroids.gif.GifImageView;

public final class DialogGoldCoinAwardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the fl_ad container inside the dialog.
   */
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coinBackgroundIcon;

  /**
   * This field is a GifImageView from the pl.droidsonroids.gif library, so the iv_gold_coin
   * element must be of that class. A plain ImageView there makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final GifImageView goldCoinGif;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final TextView coinContentText;

  @NonNull
  public final TextView coinCountText;

  public DialogGoldCoinAwardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull ImageView closeIcon, @NonNull ImageView coinBackgroundIcon,
      @NonNull GifImageView goldCoinGif, @NonNull TextView alarmText,
      @NonNull TextView coinContentText, @NonNull TextView coinCountText) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.closeIcon = closeIcon;
    this.coinBackgroundIcon = coinBackgroundIcon;
    this.goldCoinGif = goldCoinGif;
    this.alarmText = alarmText;
    this.coinContentText = coinContentText;
    this.coinCountText = coinCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldCoinAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload builds a detached tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldCoinAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for LayoutParams here; attaching happens separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gold_coin_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldCoinAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in order: fl_ad, iv_close, iv_coin_bg, iv_gold_coin, tv_alarm,
      // tv_coin_content, tv_coin_count. Any null ends the block early.
      id = R.id.fl_ad;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_coin_bg;
      ImageView coinBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.iv_gold_coin;
      GifImageView goldCoinGif = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinGif == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView alarmText = ViewBindings.findChildViewById(rootView, id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.tv_coin_content;
      TextView coinContentText = ViewBindings.findChildViewById(rootView, id);
      if (coinContentText == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      // Only this line leaves the block normally. The root must be a LinearLayout or the cast
      // throws.
      return new DialogGoldCoinAwardBinding((LinearLayout) rootView, adFrame, closeIcon,
          coinBackgroundIcon, goldCoinGif, alarmText, coinContentText, coinCountText);
    }
    // This turns the last tried id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
