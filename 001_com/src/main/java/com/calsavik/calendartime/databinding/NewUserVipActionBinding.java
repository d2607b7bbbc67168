/*
 * Holds typed references to the views of the new_user_vip_action layout, whose root is a
 * LinearLayout, so callers read fields instead of calling findViewById. A caller gets an instance
 * through inflate, which builds the view tree and passes it to bind, or through bind directly on a
 * tree that is already inflated. bind looks up each child by its resource ID in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that ID. A
 * binding returned by bind or inflate therefore has no null view field. The fields are final and
 * set once by the constructor, and getRoot exposes the root so it can be placed into a window or
 * parent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Each field points into the one view tree rooted at rootView, so a binding belongs to a single
 * inflation. Inflating the layout again yields a new binding with new view objects.
 */
public final class NewUserVipActionBinding implements ViewBinding {
  /**
   * The constructor stores the view passed to bind, cast to LinearLayout, so this is the layout's
   * own root view and not one of its children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView anim1Img;

  @NonNull
  public final ImageView anim2Img;

  @NonNull
  public final ImageView anim3Img;

  /**
   * Typed as CheckBox rather than TextView, so callers can read or change its checked state
   * through this field.
   */
  @NonNull
  public final CheckBox autoNewBuyRuleText;

  @NonNull
  public final LinearLayout bottomRule1;

  /**
   * The layout ID is buyNew_a; the field name drops the underscore and capitalises the letter
   * after it.
   */
  @NonNull
  public final LinearLayout buyNewA;

  @NonNull
  public final LinearLayout buyNewVip;

  /**
   * A Space draws nothing, but it has an ID, so bind still requires it and throws if the layout
   * lacks it.
   */
  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ImageView closeNewDialog;

  @NonNull
  public final TextView countNewDownText;

  @NonNull
  public final TextView currencySymbol3;

  @NonNull
  public final TextView currencySymbol4;

  @NonNull
  public final TextView currencySymbol5;

  @NonNull
  public final LinearLayout llLifeVip;

  @NonNull
  public final LinearLayout mCustomPrice;

  @NonNull
  public final LinearLayout mIvPopupTarget;

  @NonNull
  public final LinearLayout mIvPopupView;

  @NonNull
  public final LinearLayout mIvPopupWidget;

  @NonNull
  public final LinearLayout mLlFirst;

  /**
   * This LinearLayout and the ImageView field selectAliPay are bound from two separate IDs, so the
   * layout must contain both. The same holds for mSelectWxPay and selectWxPay.
   */
  @NonNull
  public final LinearLayout mSelectAliPay;

  @NonNull
  public final LinearLayout mSelectWxPay;

  @NonNull
  public final TextView mTvNewRenewExplain;

  @NonNull
  public final TextView mTvNewUserPrice;

  @NonNull
  public final ImageView newUserBanner;

  /**
   * The layout ID is newUserTop_a.
   */
  @NonNull
  public final LinearLayout newUserTopA;

  @NonNull
  public final TextView norNewRuleText;

  @NonNull
  public final TextView nowNewBuyPrice;

  @NonNull
  public final TextView oldNewBuyPrice;

  @NonNull
  public final TextView originNewPrice;

  @NonNull
  public final TextView originNewPriceHint;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final ImageView selectAliPay;

  @NonNull
  public final ImageView selectWxPay;

  @NonNull
  public final TextView toBuy;

  @NonNull
  public final TextView tvPriceUnit;

  /**
   * The layout ID is vip_name.
   */
  @NonNull
  public final TextView vipName;

  @NonNull
  public final TextView vipNewRenewManager;

  @NonNull
  public final LinearLayout vipNewRule;

  @NonNull
  public final TextView vipNewService;

  public NewUserVipActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView anim1Img,
      @NonNull ImageView anim2Img, @NonNull ImageView anim3Img,
      @NonNull CheckBox autoNewBuyRuleText, @NonNull LinearLayout bottomRule1,
      @NonNull LinearLayout buyNewA, @NonNull LinearLayout buyNewVip, @NonNull Space centerSpace,
      @NonNull ImageView closeNewDialog, @NonNull TextView countNewDownText,
      @NonNull TextView currencySymbol3, @NonNull TextView currencySymbol4,
      @NonNull TextView currencySymbol5, @NonNull LinearLayout llLifeVip,
      @NonNull LinearLayout mCustomPrice, @NonNull LinearLayout mIvPopupTarget,
      @NonNull LinearLayout mIvPopupView, @NonNull LinearLayout mIvPopupWidget,
      @NonNull LinearLayout mLlFirst, @NonNull LinearLayout mSelectAliPay,
      @NonNull LinearLayout mSelectWxPay, @NonNull TextView mTvNewRenewExplain,
      @NonNull TextView mTvNewUserPrice, @NonNull ImageView newUserBanner,
      @NonNull LinearLayout newUserTopA, @NonNull TextView norNewRuleText,
      @NonNull TextView nowNewBuyPrice, @NonNull TextView oldNewBuyPrice,
      @NonNull TextView originNewPrice, @NonNull TextView originNewPriceHint,
      @NonNull LinearLayout payLayout, @NonNull ImageView selectAliPay,
      @NonNull ImageView selectWxPay, @NonNull TextView toBuy, @NonNull TextView tvPriceUnit,
      @NonNull TextView vipName, @NonNull TextView vipNewRenewManager,
      @NonNull LinearLayout vipNewRule, @NonNull TextView vipNewService) {
    this.rootView = rootView;
    this.anim1Img = anim1Img;
    this.anim2Img = anim2Img;
    this.anim3Img = anim3Img;
    this.autoNewBuyRuleText = autoNewBuyRuleText;
    this.bottomRule1 = bottomRule1;
    this.buyNewA = buyNewA;
    this.buyNewVip = buyNewVip;
    this.centerSpace = centerSpace;
    this.closeNewDialog = closeNewDialog;
    this.countNewDownText = countNewDownText;
    this.currencySymbol3 = currencySymbol3;
    this.currencySymbol4 = currencySymbol4;
    this.currencySymbol5 = currencySymbol5;
    this.llLifeVip = llLifeVip;
    this.mCustomPrice = mCustomPrice;
    this.mIvPopupTarget = mIvPopupTarget;
    this.mIvPopupView = mIvPopupView;
    this.mIvPopupWidget = mIvPopupWidget;
    this.mLlFirst = mLlFirst;
    this.mSelectAliPay = mSelectAliPay;
    this.mSelectWxPay = mSelectWxPay;
    this.mTvNewRenewExplain = mTvNewRenewExplain;
    this.mTvNewUserPrice = mTvNewUserPrice;
    this.newUserBanner = newUserBanner;
    this.newUserTopA = newUserTopA;
    this.norNewRuleText = norNewRuleText;
    this.nowNewBuyPrice = nowNewBuyPrice;
    this.oldNewBuyPrice = oldNewBuyPrice;
    this.originNewPrice = originNewPrice;
    this.originNewPriceHint = originNewPriceHint;
    this.payLayout = payLayout;
    this.selectAliPay = selectAliPay;
    this.selectWxPay = selectWxPay;
    this.toBuy = toBuy;
    this.tvPriceUnit = tvPriceUnit;
    this.vipName = vipName;
    this.vipNewRenewManager = vipNewRenewManager;
    this.vipNewRule = vipNewRule;
    this.vipNewService = vipNewService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserVipActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserVipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams of the parent's type.
    // attachToRoot stays false so the inflater returns the layout root and not the parent, which
    // the cast in bind depends on.
    View root = inflater.inflate(R.layout.new_user_vip_action, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it. The view is
    // added before bind runs, so a missing ID throws only after the root may already sit in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserVipActionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that failed.
    int id;
    // Labelled block: any null lookup breaks out to the throw below and skips construction. The
    // block ends in a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.anim1Img;
      // findChildViewById is generic and its cast is unchecked, so a view of a different class
      // under this ID throws ClassCastException at this assignment instead of breaking out.
      ImageView anim1Img = ViewBindings.findChildViewById(rootView, id);
      if (anim1Img == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first is reported.
      // For example, if both anim2Img and toBuy are absent, the message names anim2Img.
      id = R.id.anim2Img;
      ImageView anim2Img = ViewBindings.findChildViewById(rootView, id);
      if (anim2Img == null) {
        break missingId;
      }

      id = R.id.anim3Img;
      ImageView anim3Img = ViewBindings.findChildViewById(rootView, id);
      if (anim3Img == null) {
        break missingId;
      }

      id = R.id.autoNewBuyRuleText;
      CheckBox autoNewBuyRuleText = ViewBindings.findChildViewById(rootView, id);
      if (autoNewBuyRuleText == null) {
        break missingId;
      }

      id = R.id.bottomRule1;
      LinearLayout bottomRule1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRule1 == null) {
        break missingId;
      }

      id = R.id.buyNew_a;
      LinearLayout buyNewA = ViewBindings.findChildViewById(rootView, id);
      if (buyNewA == null) {
        break missingId;
      }

      id = R.id.buyNewVip;
      LinearLayout buyNewVip = ViewBindings.findChildViewById(rootView, id);
      if (buyNewVip == null) {
        break missingId;
      }

      // Example: in a layout without centerSpace, the lookups above succeed and this one returns
      // null. The break leaves id at R.id.centerSpace, so the thrown message ends with
      // id/centerSpace.
      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.closeNewDialog;
      ImageView closeNewDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeNewDialog == null) {
        break missingId;
      }

      id = R.id.countNewDownText;
      TextView countNewDownText = ViewBindings.findChildViewById(rootView, id);
      if (countNewDownText == null) {
        break missingId;
      }

      id = R.id.currencySymbol3;
      TextView currencySymbol3 = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol3 == null) {
        break missingId;
      }

      id = R.id.currencySymbol4;
      TextView currencySymbol4 = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol4 == null) {
        break missingId;
      }

      id = R.id.currencySymbol5;
      TextView currencySymbol5 = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol5 == null) {
        break missingId;
      }

      id = R.id.llLifeVip;
      LinearLayout llLifeVip = ViewBindings.findChildViewById(rootView, id);
      if (llLifeVip == null) {
        break missingId;
      }

      id = R.id.mCustomPrice;
      LinearLayout mCustomPrice = ViewBindings.findChildViewById(rootView, id);
      if (mCustomPrice == null) {
        break missingId;
      }

      id = R.id.mIvPopupTarget;
      LinearLayout mIvPopupTarget = ViewBindings.findChildViewById(rootView, id);
      if (mIvPopupTarget == null) {
        break missingId;
      }

      id = R.id.mIvPopupView;
      LinearLayout mIvPopupView = ViewBindings.findChildViewById(rootView, id);
      if (mIvPopupView == null) {
        break missingId;
      }

      id = R.id.mIvPopupWidget;
      LinearLayout mIvPopupWidget = ViewBindings.findChildViewById(rootView, id);
      if (mIvPopupWidget == null) {
        break missingId;
      }

      id = R.id.mLlFirst;
      LinearLayout mLlFirst = ViewBindings.findChildViewById(rootView, id);
      if (mLlFirst == null) {
        break missingId;
      }

      // This lookup expects a LinearLayout, while the later selectAliPay lookup expects an
      // ImageView. If the layout gave these IDs the other view types, both assignments would throw
      // ClassCastException.
      id = R.id.mSelectAliPay;
      LinearLayout mSelectAliPay = ViewBindings.findChildViewById(rootView, id);
      if (mSelectAliPay == null) {
        break missingId;
      }

      id = R.id.mSelectWxPay;
      LinearLayout mSelectWxPay = ViewBindings.findChildViewById(rootView, id);
      if (mSelectWxPay == null) {
        break missingId;
      }

      id = R.id.mTvNewRenewExplain;
      TextView mTvNewRenewExplain = ViewBindings.findChildViewById(rootView, id);
      if (mTvNewRenewExplain == null) {
        break missingId;
      }

      id = R.id.mTvNewUserPrice;
      TextView mTvNewUserPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvNewUserPrice == null) {
        break missingId;
      }

      id = R.id.newUserBanner;
      ImageView newUserBanner = ViewBindings.findChildViewById(rootView, id);
      if (newUserBanner == null) {
        break missingId;
      }

      id = R.id.newUserTop_a;
      LinearLayout newUserTopA = ViewBindings.findChildViewById(rootView, id);
      if (newUserTopA == null) {
        break missingId;
      }

      id = R.id.norNewRuleText;
      TextView norNewRuleText = ViewBindings.findChildViewById(rootView, id);
      if (norNewRuleText == null) {
        break missingId;
      }

      id = R.id.nowNewBuyPrice;
      TextView nowNewBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (nowNewBuyPrice == null) {
        break missingId;
      }

      id = R.id.oldNewBuyPrice;
      TextView oldNewBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldNewBuyPrice == null) {
        break missingId;
      }

      id = R.id.originNewPrice;
      TextView originNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (originNewPrice == null) {
        break missingId;
      }

      id = R.id.originNewPriceHint;
      TextView originNewPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (originNewPriceHint == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      // Paired with the mSelectAliPay container above. The same two-ID pattern follows for
      // selectWxPay.
      id = R.id.selectAliPay;
      ImageView selectAliPay = ViewBindings.findChildViewById(rootView, id);
      if (selectAliPay == null) {
        break missingId;
      }

      id = R.id.selectWxPay;
      ImageView selectWxPay = ViewBindings.findChildViewById(rootView, id);
      if (selectWxPay == null) {
        break missingId;
      }

      id = R.id.toBuy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The ID is vip_name, while the field is vipName. A rename in the layout has to be matched
      // here and at the field.
      id = R.id.vip_name;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vipNewRenewManager;
      TextView vipNewRenewManager = ViewBindings.findChildViewById(rootView, id);
      if (vipNewRenewManager == null) {
        break missingId;
      }

      id = R.id.vipNewRule;
      LinearLayout vipNewRule = ViewBindings.findChildViewById(rootView, id);
      if (vipNewRule == null) {
        break missingId;
      }

      id = R.id.vipNewService;
      TextView vipNewService = ViewBindings.findChildViewById(rootView, id);
      if (vipNewService == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. Arguments must follow the constructor's
      // parameter order, because many neighbours share a type, such as the TextViews
      // nowNewBuyPrice and oldNewBuyPrice, and a swap would still compile.
      return new NewUserVipActionBinding((LinearLayout) rootView, anim1Img, anim2Img, anim3Img,
          autoNewBuyRuleText, bottomRule1, buyNewA, buyNewVip, centerSpace, closeNewDialog,
          countNewDownText, currencySymbol3, currencySymbol4, currencySymbol5, llLifeVip,
          mCustomPrice, mIvPopupTarget, mIvPopupView, mIvPopupWidget, mLlFirst, mSelectAliPay,
          mSelectWxPay, mTvNewRenewExplain, mTvNewUserPrice, newUserBanner, newUserTopA,
          norNewRuleText, nowNewBuyPrice, oldNewBuyPrice, originNewPrice, originNewPriceHint,
          payLayout, selectAliPay, selectWxPay, toBuy, tvPriceUnit, vipName, vipNewRenewManager,
          vipNewRule, vipNewService);
    }
    // getResourceName gives the full package:type/entry name, which makes the crash message
    // readable, whereas the raw integer ID would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it. It reports a layout whose views do not
    // match what this binding expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
