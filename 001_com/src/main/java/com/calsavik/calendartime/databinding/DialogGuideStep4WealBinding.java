/*
 * Gives typed access to the dialog_guide_step4_weal layout. Its FrameLayout root holds a CardView,
 * a LottieAnimationView, a LinearLayout, seven TextViews, an ImageView and a second FrameLayout.
 * The inflate methods create the tree and pass it to bind, which resolves twelve child ids one
 * after another and stops with a NullPointerException that names the first absent id. rootView and
 * rootLayout both refer to the same root instance, and the constructor simply stores whatever
 * views it is given.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calsavik.calendartime.R;

public final class DialogGuideStep4WealBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvTitleContent;

  @NonNull
  public final LottieAnimationView guide4LottieAnimation;

  @NonNull
  public final LinearLayout llPriceContent;

  /**
   * Obtained by casting the root rather than by an id lookup, so it is always identical to
   * rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDif;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vipBuy;

  @NonNull
  public final FrameLayout vipDiscount;

  /**
   * Does no checks of its own. Building the holder here directly skips the missing-view errors
   * that bind raises, so the caller must supply every view.
   */
  public DialogGuideStep4WealBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvTitleContent, @NonNull LottieAnimationView guide4LottieAnimation,
      @NonNull LinearLayout llPriceContent, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceDif,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTime3,
      @NonNull TextView tvTitle, @NonNull ImageView vipBuy, @NonNull FrameLayout vipDiscount) {
    this.rootView = rootView;
    this.cvTitleContent = cvTitleContent;
    this.guide4LottieAnimation = guide4LottieAnimation;
    this.llPriceContent = llPriceContent;
    this.rootLayout = rootLayout;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDif = tvPriceDif;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTitle = tvTitle;
    this.vipBuy = vipBuy;
    this.vipDiscount = vipDiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideStep4WealBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and cannot be attached from
    // this entry point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideStep4WealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, attaching happens on the
    // next lines, which fail with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_guide_step4_weal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideStep4WealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_title_content;
      CardView cvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleContent == null) {
        break missingId;
      }

      id = R.id.guide4_lottie_animation;
      LottieAnimationView guide4LottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guide4LottieAnimation == null) {
        break missingId;
      }

      id = R.id.ll_price_content;
      LinearLayout llPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContent == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. If the root is not a FrameLayout, it throws a
      // ClassCastException here, even when tv_old_price or later ids are also missing. With a
      // FrameLayout root, it yields the same object that is later passed as rootView.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_dif;
      TextView tvPriceDif = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDif == null) {
        break missingId;
      }

      // The three time TextViews are checked separately. A layout that has tv_time1 and tv_time2
      // but lacks tv_time3 still fails as a whole, at the third check.
      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vip_buy;
      ImageView vipBuy = ViewBindings.findChildViewById(rootView, id);
      if (vipBuy == null) {
        break missingId;
      }

      id = R.id.vip_discount;
      FrameLayout vipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (vipDiscount == null) {
        break missingId;
      }

      return new DialogGuideStep4WealBinding((FrameLayout) rootView, cvTitleContent,
          guide4LottieAnimation, llPriceContent, rootLayout, tvOldPrice, tvPrice, tvPriceDif,
          tvTime1, tvTime2, tvTime3, tvTitle, vipBuy, vipDiscount);
    }
    // getResourceName gives the full package:type/entry form. For example, if only vip_buy is
    // absent, id still holds R.id.vip_buy, and the message ends in "package:id/vip_buy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
