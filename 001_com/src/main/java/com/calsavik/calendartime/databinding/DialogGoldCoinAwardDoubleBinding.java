/*
 * Binds the dialog_gold_coin_award_double layout. It has the same seven views as the single award
 * dialog plus one Button found by btn_double. inflate produces the view tree and hands it to bind.
 * bind resolves eight IDs under the root LinearLayout, and each failed lookup jumps out of the
 * labeled block. The code after the block then throws NullPointerException with that ID's resource
 * name. A successful bind stores all references in final fields, and getRoot returns the root.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogGoldCoinAwardDoubleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * btn_double is the first ID checked, so a layout missing it fails before any other view is
   * looked up.
   */
  @NonNull
  public final Button doubleButton;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coinBackgroundIcon;

  /**
   * The iv_gold_coin element must be a GifImageView, or bind throws ClassCastException when
   * assigning it.
   */
  @NonNull
  public final GifImageView goldCoinGif;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final TextView coinContentText;

  @NonNull
  public final TextView coinCountText;

  public DialogGoldCoinAwardDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull Button doubleButton, @NonNull FrameLayout adFrame, @NonNull ImageView closeIcon,
      @NonNull ImageView coinBackgroundIcon, @NonNull GifImageView goldCoinGif,
      @NonNull TextView alarmText, @NonNull TextView coinContentText,
      @NonNull TextView coinCountText) {
    this.rootView = rootView;
    this.doubleButton = doubleButton;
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
  public static DialogGoldCoinAwardDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldCoinAwardDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated root itself. The optional
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gold_coin_award_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldCoinAwardDoubleBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress across the labeled block, so the failure message can name
    // it.
    int id;
    missingId: {
      // The check order is btn_double, fl_ad, iv_close, iv_coin_bg, iv_gold_coin, tv_alarm,
      // tv_coin_content, tv_coin_count; only the first missing ID is ever reported.
      id = R.id.btn_double;
      Button doubleButton = ViewBindings.findChildViewById(rootView, id);
      if (doubleButton == null) {
        break missingId;
      }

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

      // Every lookup has succeeded at this point. The root must also be a LinearLayout, or the
      // cast throws ClassCastException.
      return new DialogGoldCoinAwardDoubleBinding((LinearLayout) rootView, doubleButton, adFrame,
          closeIcon, coinBackgroundIcon, goldCoinGif, alarmText, coinContentText, coinCountText);
    }
    // For example, a layout without tv_alarm leaves id at R.id.tv_alarm, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
