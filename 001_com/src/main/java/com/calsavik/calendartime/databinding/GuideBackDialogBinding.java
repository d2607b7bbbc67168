/*
 * Binds a layout whose root is a FrameLayout and exposes eighteen looked-up children plus the
 * root, kept again as rootFrame. The children include a CheckBox, two SkinCompatRadioButton views
 * from the skin support library, twelve TextViews and three other layouts or images. inflate
 * passes the root to bind, which searches the eighteen ids in one fixed order. It stops at the
 * first absent id and throws an exception that names it. Only a full set reaches the constructor.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatRadioButton;

public final class GuideBackDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView autoBuyManagerText;

  /**
   * Found under the id autoBuyRuleText but typed as CheckBox. A view of another type under that id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox autoBuyRuleCheck;

  @NonNull
  public final LinearLayout bottomRule;

  @NonNull
  public final FrameLayout priceDiffLayout;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final TextView norRuleText;

  /**
   * The layout must use SkinCompatRadioButton, or a subclass, for rb_alipay and rb_wechat. A plain
   * RadioButton would fail the typed assignment in bind.
   */
  @NonNull
  public final SkinCompatRadioButton alipayRadio;

  @NonNull
  public final SkinCompatRadioButton wechatRadio;

  /**
   * Same object as rootView; both come from the root passed to bind.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceDiffText;

  @NonNull
  public final TextView priceNameText;

  @NonNull
  public final TextView time1Text;

  @NonNull
  public final TextView time2Text;

  @NonNull
  public final TextView time3Text;

  @NonNull
  public final TextView vipServiceText;

  /**
   * Twelve TextView parameters sit in this list, so a reordering slip between this signature and
   * the call at the end of bind still compiles. Keep the two in step.
   */
  public GuideBackDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView autoBuyManagerText, @NonNull CheckBox autoBuyRuleCheck,
      @NonNull LinearLayout bottomRule, @NonNull FrameLayout priceDiffLayout,
      @NonNull ImageView flagIcon, @NonNull TextView norRuleText,
      @NonNull SkinCompatRadioButton alipayRadio, @NonNull SkinCompatRadioButton wechatRadio,
      @NonNull FrameLayout rootFrame, @NonNull TextView buyText, @NonNull TextView cancelText,
      @NonNull TextView oldPriceText, @NonNull TextView priceText, @NonNull TextView priceDiffText,
      @NonNull TextView priceNameText, @NonNull TextView time1Text, @NonNull TextView time2Text,
      @NonNull TextView time3Text, @NonNull TextView vipServiceText) {
    this.rootView = rootView;
    this.autoBuyManagerText = autoBuyManagerText;
    this.autoBuyRuleCheck = autoBuyRuleCheck;
    this.bottomRule = bottomRule;
    this.priceDiffLayout = priceDiffLayout;
    this.flagIcon = flagIcon;
    this.norRuleText = norRuleText;
    this.alipayRadio = alipayRadio;
    this.wechatRadio = wechatRadio;
    this.rootFrame = rootFrame;
    this.buyText = buyText;
    this.cancelText = cancelText;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.priceDiffText = priceDiffText;
    this.priceNameText = priceNameText;
    this.time1Text = time1Text;
    this.time2Text = time2Text;
    this.time3Text = time3Text;
    this.vipServiceText = vipServiceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because the false flag is always passed. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.guide_back_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and searches only under the root, so its result does not depend
    // on attachToParent.
    return bind(root);
  }

  @NonNull
  public static GuideBackDialogBinding bind(@NonNull View rootView) {
    // id holds the id of the last looked-up child, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first absent id breaks out. Only that id is
      // reported, even when others are also missing.
      id = R.id.autoBuyManager;
      TextView autoBuyManagerText = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyManagerText == null) {
        break missingId;
      }

      id = R.id.autoBuyRuleText;
      // findChildViewById returns whatever type is assigned, so the CheckBox type here is enforced
      // only by the assignment.
      CheckBox autoBuyRuleCheck = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyRuleCheck == null) {
        break missingId;
      }

      id = R.id.bottomRule1;
      LinearLayout bottomRule = ViewBindings.findChildViewById(rootView, id);
      if (bottomRule == null) {
        break missingId;
      }

      id = R.id.fl_price_dif;
      FrameLayout priceDiffLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceDiffLayout == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.norRuleText;
      TextView norRuleText = ViewBindings.findChildViewById(rootView, id);
      if (norRuleText == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      SkinCompatRadioButton alipayRadio = ViewBindings.findChildViewById(rootView, id);
      if (alipayRadio == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      SkinCompatRadioButton wechatRadio = ViewBindings.findChildViewById(rootView, id);
      if (wechatRadio == null) {
        break missingId;
      }

      // rootFrame is taken from the root between lookups. A root that is not a FrameLayout throws
      // ClassCastException here, after the first eight lookups have passed.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.tv_buy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      // tv_cancel is also an id in GuideBack2DialogBinding's layout. Lookups search only under
      // this root, so the shared name does not clash.
      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_price_dif;
      TextView priceDiffText = ViewBindings.findChildViewById(rootView, id);
      if (priceDiffText == null) {
        break missingId;
      }

      id = R.id.tv_price_name;
      TextView priceNameText = ViewBindings.findChildViewById(rootView, id);
      if (priceNameText == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView time1Text = ViewBindings.findChildViewById(rootView, id);
      if (time1Text == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView time2Text = ViewBindings.findChildViewById(rootView, id);
      if (time2Text == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView time3Text = ViewBindings.findChildViewById(rootView, id);
      if (time3Text == null) {
        break missingId;
      }

      id = R.id.vipService;
      TextView vipServiceText = ViewBindings.findChildViewById(rootView, id);
      if (vipServiceText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The first argument and rootFrame
      // are the same root, cast twice.
      return new GuideBackDialogBinding((FrameLayout) rootView, autoBuyManagerText, autoBuyRuleCheck,
          bottomRule, priceDiffLayout, flagIcon, norRuleText, alipayRadio, wechatRadio, rootFrame,
          buyText, cancelText, oldPriceText, priceText, priceDiffText, priceNameText, time1Text,
          time2Text, time3Text, vipServiceText);
    }
    // Example: if every lookup up to tv_price passes and tv_price_dif is absent, id holds
    // R.id.tv_price_dif and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
