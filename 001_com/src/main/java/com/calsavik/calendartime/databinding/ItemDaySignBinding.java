/*
 * Binds the item_day_sign layout, a LinearLayout root with seven required children, and exposes
 * each as a final field. The children are a FrameLayout, two ImageViews, a LottieAnimationView and
 * three TextViews. Callers reach bind through either inflate overload or by passing a view
 * inflated elsewhere. bind searches the ids in a fixed order, fl_hint first and tv_sign_day last,
 * and stops at the first one it cannot find, so only that id is named in the NullPointerException.
 * A binding is constructed only when all seven views are present.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calsavik.calendartime.R;

public final class ItemDaySignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHint;

  @NonNull
  public final ImageView ivHint;

  /**
   * A Lottie view, so its animation is controlled with the Lottie API, for example playAnimation,
   * and not with ImageView calls.
   */
  @NonNull
  public final LottieAnimationView lanSignDouble;

  @NonNull
  public final ImageView signBg;

  @NonNull
  public final TextView tvCoinSize;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSignDay;

  public ItemDaySignBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHint,
      @NonNull ImageView ivHint, @NonNull LottieAnimationView lanSignDouble,
      @NonNull ImageView signBg, @NonNull TextView tvCoinSize, @NonNull TextView tvHint,
      @NonNull TextView tvSignDay) {
    this.rootView = rootView;
    this.flHint = flHint;
    this.ivHint = ivHint;
    this.lanSignDouble = lanSignDouble;
    this.signBg = signBg;
    this.tvCoinSize = tvCoinSize;
    this.tvHint = tvHint;
    this.tvSignDay = tvSignDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. The root is added
    // below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_day_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaySignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If fl_hint is absent, the block ends here and the message names fl_hint, even when other
      // ids are also missing.
      id = R.id.fl_hint;
      FrameLayout flHint = ViewBindings.findChildViewById(rootView, id);
      if (flHint == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      // The view under lan_sign_double must be a LottieAnimationView, or this assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.lan_sign_double;
      LottieAnimationView lanSignDouble = ViewBindings.findChildViewById(rootView, id);
      if (lanSignDouble == null) {
        break missingId;
      }

      id = R.id.sign_bg;
      ImageView signBg = ViewBindings.findChildViewById(rootView, id);
      if (signBg == null) {
        break missingId;
      }

      id = R.id.tv_coin_size;
      TextView tvCoinSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinSize == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order
      // here. The root cast needs the layout's root to be a LinearLayout.
      return new ItemDaySignBinding((LinearLayout) rootView, flHint, ivHint, lanSignDouble, signBg,
          tvCoinSize, tvHint, tvSignDay);
    }
    // id holds whichever lookup failed, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
