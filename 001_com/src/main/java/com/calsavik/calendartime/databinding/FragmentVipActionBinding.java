/*
 * Turns the fragment_vip_action layout into an object with one typed field for each view, so
 * callers reach each widget through a field instead of repeated id lookups. Callers either use one
 * of the two inflate methods, which inflate the layout and pass its root to bind, or call bind on
 * a view tree that is already inflated. bind looks up 69 child views by resource id in a fixed
 * order. Only when every one is found does it pass them, with the root, to the constructor, which
 * just stores them. The first missing view stops the lookup with a NullPointerException naming
 * that id, so a binding returned by bind never holds a null field.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.youth.banner.Banner;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.ScrollTextSwitcher;

/**
 * Each instance only holds references to views in one inflated tree. All fields are final, so
 * binding a different tree means calling bind or inflate again and using the new instance.
 */
public final class FragmentVipActionBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns. bind casts the view it receives to
   * FrameLayout, so the layout's root element must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each view field holds the view found under the layout id of the matching name. The field types
   * must match the classes the layout declares, because bind casts each lookup result to the
   * declared type when it assigns it.
   */
  @NonNull
  public final TextView banIndex;

  @NonNull
  public final LinearLayout bottomBuy;

  @NonNull
  public final LinearLayout bottomCenter;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView deal1;

  @NonNull
  public final TextView deal2;

  @NonNull
  public final TextView deal3;

  @NonNull
  public final LinearLayout discountPriceLayout;

  @NonNull
  public final TextView discountsPrice;

  @NonNull
  public final FrameLayout flOtherPriceController;

  @NonNull
  public final FrameLayout flPerContent;

  @NonNull
  public final FrameLayout flTitleBg;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView imgBottomFlash;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOtherPriceFlag;

  @NonNull
  public final ImageView ivPreMoreFlag;

  @NonNull
  public final ConstraintLayout layoutMasks;

  @NonNull
  public final FrameLayout llContent;

  /**
   * Typed as the ShadowLayout library class rather than a platform layout, so the view declared
   * under ll_newuser_countdown must be that class or a subclass of it.
   */
  @NonNull
  public final ShadowLayout llNewuserCountdown;

  @NonNull
  public final LinearLayout llOtherPrice;

  @NonNull
  public final LinearLayout llPreMore;

  @NonNull
  public final LinearLayout llVipPermission1;

  @NonNull
  public final LinearLayout llVipPermission2;

  @NonNull
  public final FrameLayout month;

  @NonNull
  public final FrameLayout monthAuto;

  @NonNull
  public final TextView monthAutoOldPrice;

  @NonNull
  public final TextView monthAutoPrice;

  @NonNull
  public final TextView monthOldPrice;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final LinearLayout payAlipay;

  @NonNull
  public final ImageView payAlipayIv;

  @NonNull
  public final LinearLayout payWx;

  @NonNull
  public final ImageView payWxIv;

  @NonNull
  public final FrameLayout permanent;

  @NonNull
  public final FrameLayout permanentMasks;

  @NonNull
  public final FrameLayout quarterAuto;

  @NonNull
  public final TextView quarterAutoOldPrice;

  @NonNull
  public final TextView quarterAutoPrice;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView time4;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final FrameLayout topControl;

  @NonNull
  public final TextView tvBit;

  @NonNull
  public final TextView tvBottomBit;

  /**
   * ScrollTextSwitcher is this app's own widget class. Four fields use it, and each matching view
   * in the layout has to be declared with that class.
   */
  @NonNull
  public final ScrollTextSwitcher tvBottomHundred;

  @NonNull
  public final ScrollTextSwitcher tvBottomTenBits;

  @NonNull
  public final ScrollTextSwitcher tvHundred;

  @NonNull
  public final TextView tvPreMore;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final ScrollTextSwitcher tvTenBits;

  @NonNull
  public final TextView vipActionBtnOldPrice;

  @NonNull
  public final TextView vipActionBtnOldPriceMasks;

  @NonNull
  public final TextView vipActionBtnPrice;

  @NonNull
  public final LinearLayout vipActionBtnType2;

  @NonNull
  public final LinearLayout vipActionBtnType2Masks;

  @NonNull
  public final FrameLayout year;

  @NonNull
  public final FrameLayout yearAuto;

  @NonNull
  public final TextView yearAutoOldPrice;

  @NonNull
  public final TextView yearAutoPrice;

  @NonNull
  public final TextView yearOldPrice;

  @NonNull
  public final TextView yearPrice;

  public FragmentVipActionBinding(@NonNull FrameLayout rootView, @NonNull TextView banIndex,
      @NonNull LinearLayout bottomBuy, @NonNull LinearLayout bottomCenter,
      @NonNull ConstraintLayout contentView, @NonNull TextView deal1, @NonNull TextView deal2,
      @NonNull TextView deal3, @NonNull LinearLayout discountPriceLayout,
      @NonNull TextView discountsPrice, @NonNull FrameLayout flOtherPriceController,
      @NonNull FrameLayout flPerContent, @NonNull FrameLayout flTitleBg, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView img6,
      @NonNull ImageView imgBottomFlash, @NonNull ImageView ivAgree, @NonNull ImageView ivClose,
      @NonNull ImageView ivOtherPriceFlag, @NonNull ImageView ivPreMoreFlag,
      @NonNull ConstraintLayout layoutMasks, @NonNull FrameLayout llContent,
      @NonNull ShadowLayout llNewuserCountdown, @NonNull LinearLayout llOtherPrice,
      @NonNull LinearLayout llPreMore, @NonNull LinearLayout llVipPermission1,
      @NonNull LinearLayout llVipPermission2, @NonNull FrameLayout month,
      @NonNull FrameLayout monthAuto, @NonNull TextView monthAutoOldPrice,
      @NonNull TextView monthAutoPrice, @NonNull TextView monthOldPrice,
      @NonNull TextView monthPrice, @NonNull LinearLayout payAlipay, @NonNull ImageView payAlipayIv,
      @NonNull LinearLayout payWx, @NonNull ImageView payWxIv, @NonNull FrameLayout permanent,
      @NonNull FrameLayout permanentMasks, @NonNull FrameLayout quarterAuto,
      @NonNull TextView quarterAutoOldPrice, @NonNull TextView quarterAutoPrice,
      @NonNull ScrollView svContent, @NonNull TextView time1, @NonNull TextView time2,
      @NonNull TextView time3, @NonNull TextView time4, @NonNull Banner topBanner,
      @NonNull FrameLayout topControl, @NonNull TextView tvBit, @NonNull TextView tvBottomBit,
      @NonNull ScrollTextSwitcher tvBottomHundred, @NonNull ScrollTextSwitcher tvBottomTenBits,
      @NonNull ScrollTextSwitcher tvHundred, @NonNull TextView tvPreMore,
      @NonNull TextView tvSymbol, @NonNull ScrollTextSwitcher tvTenBits,
      @NonNull TextView vipActionBtnOldPrice, @NonNull TextView vipActionBtnOldPriceMasks,
      @NonNull TextView vipActionBtnPrice, @NonNull LinearLayout vipActionBtnType2,
      @NonNull LinearLayout vipActionBtnType2Masks, @NonNull FrameLayout year,
      @NonNull FrameLayout yearAuto, @NonNull TextView yearAutoOldPrice,
      @NonNull TextView yearAutoPrice, @NonNull TextView yearOldPrice,
      @NonNull TextView yearPrice) {
    // Assignments follow parameter order one to one. Adding a view means adding a field, a
    // parameter, an assignment here, and a lookup plus an argument in bind, all kept in matching
    // positions.
    this.rootView = rootView;
    this.banIndex = banIndex;
    this.bottomBuy = bottomBuy;
    this.bottomCenter = bottomCenter;
    this.contentView = contentView;
    this.deal1 = deal1;
    this.deal2 = deal2;
    this.deal3 = deal3;
    this.discountPriceLayout = discountPriceLayout;
    this.discountsPrice = discountsPrice;
    this.flOtherPriceController = flOtherPriceController;
    this.flPerContent = flPerContent;
    this.flTitleBg = flTitleBg;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.imgBottomFlash = imgBottomFlash;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.ivOtherPriceFlag = ivOtherPriceFlag;
    this.ivPreMoreFlag = ivPreMoreFlag;
    this.layoutMasks = layoutMasks;
    this.llContent = llContent;
    this.llNewuserCountdown = llNewuserCountdown;
    this.llOtherPrice = llOtherPrice;
    this.llPreMore = llPreMore;
    this.llVipPermission1 = llVipPermission1;
    this.llVipPermission2 = llVipPermission2;
    this.month = month;
    this.monthAuto = monthAuto;
    this.monthAutoOldPrice = monthAutoOldPrice;
    this.monthAutoPrice = monthAutoPrice;
    this.monthOldPrice = monthOldPrice;
    this.monthPrice = monthPrice;
    this.payAlipay = payAlipay;
    this.payAlipayIv = payAlipayIv;
    this.payWx = payWx;
    this.payWxIv = payWxIv;
    this.permanent = permanent;
    this.permanentMasks = permanentMasks;
    this.quarterAuto = quarterAuto;
    this.quarterAutoOldPrice = quarterAutoOldPrice;
    this.quarterAutoPrice = quarterAutoPrice;
    this.svContent = svContent;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.time4 = time4;
    this.topBanner = topBanner;
    this.topControl = topControl;
    this.tvBit = tvBit;
    this.tvBottomBit = tvBottomBit;
    this.tvBottomHundred = tvBottomHundred;
    this.tvBottomTenBits = tvBottomTenBits;
    this.tvHundred = tvHundred;
    this.tvPreMore = tvPreMore;
    this.tvSymbol = tvSymbol;
    this.tvTenBits = tvTenBits;
    this.vipActionBtnOldPrice = vipActionBtnOldPrice;
    this.vipActionBtnOldPriceMasks = vipActionBtnOldPriceMasks;
    this.vipActionBtnPrice = vipActionBtnPrice;
    this.vipActionBtnType2 = vipActionBtnType2;
    this.vipActionBtnType2Masks = vipActionBtnType2Masks;
    this.year = year;
    this.yearAuto = yearAuto;
    this.yearAutoOldPrice = yearAutoOldPrice;
    this.yearAutoPrice = yearAutoPrice;
    this.yearOldPrice = yearOldPrice;
    this.yearPrice = yearPrice;
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout return type, so callers get the root as a
   * FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The layout_ attributes on the inflated root get no parent to build
   * LayoutParams from, and nothing is attached, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentVipActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true,
   * parent.addView throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragmentVipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. Passing parent still lets the root's layout_ attributes produce LayoutParams that
    // suit that parent.
    View root = inflater.inflate(R.layout.fragment_vip_action, parent, false);
    // Attaching happens after inflation through addView, which keeps the LayoutParams made above.
    // The binding is built from root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent when bind runs. A missing view therefore throws from
    // bind while the half-used layout stays attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 69 required ids, including one inflated elsewhere, and
   * neither inflates nor attaches anything. Lookups run in a fixed order and stop at the first
   * miss, so a layout lacking both deal2 and year reports only deal2.
   */
  @NonNull
  public static FragmentVipActionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that,
    // after a break, the code below still knows which id failed.
    int id;
    // Labeled block used as an early exit. Every failed lookup breaks out of it, skipping the
    // return at its end and falling through to the error code below.
    missingId: {
      id = R.id.banIndex;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches. A non-null result is cast to the local's declared type on
      // assignment.
      TextView banIndex = ViewBindings.findChildViewById(rootView, id);
      if (banIndex == null) {
        break missingId;
      }

      // Resource ids keep the layout's own spelling, so a snake_case id such as bottom_buy maps to
      // a camelCase field such as bottomBuy. Renaming or removing the id in the layout breaks this
      // line at compile time.
      id = R.id.bottom_buy;
      LinearLayout bottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuy == null) {
        break missingId;
      }

      id = R.id.bottomCenter;
      LinearLayout bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deal1;
      TextView deal1 = ViewBindings.findChildViewById(rootView, id);
      if (deal1 == null) {
        break missingId;
      }

      id = R.id.deal2;
      TextView deal2 = ViewBindings.findChildViewById(rootView, id);
      if (deal2 == null) {
        break missingId;
      }

      id = R.id.deal3;
      TextView deal3 = ViewBindings.findChildViewById(rootView, id);
      if (deal3 == null) {
        break missingId;
      }

      id = R.id.discountPriceLayout;
      LinearLayout discountPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceLayout == null) {
        break missingId;
      }

      id = R.id.discountsPrice;
      TextView discountsPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountsPrice == null) {
        break missingId;
      }

      id = R.id.fl_other_price_controller;
      FrameLayout flOtherPriceController = ViewBindings.findChildViewById(rootView, id);
      if (flOtherPriceController == null) {
        break missingId;
      }

      id = R.id.fl_per_content;
      FrameLayout flPerContent = ViewBindings.findChildViewById(rootView, id);
      if (flPerContent == null) {
        break missingId;
      }

      id = R.id.fl_title_bg;
      FrameLayout flTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBg == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.imgBottomFlash;
      ImageView imgBottomFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomFlash == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_other_price_flag;
      ImageView ivOtherPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPriceFlag == null) {
        break missingId;
      }

      id = R.id.iv_pre_more_flag;
      ImageView ivPreMoreFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPreMoreFlag == null) {
        break missingId;
      }

      id = R.id.layoutMasks;
      ConstraintLayout layoutMasks = ViewBindings.findChildViewById(rootView, id);
      if (layoutMasks == null) {
        break missingId;
      }

      id = R.id.llContent;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Library view types follow the same rule as platform ones. If the view under
      // ll_newuser_countdown is not a ShadowLayout, the cast on assignment throws a
      // ClassCastException instead of taking the missing-view path.
      id = R.id.ll_newuser_countdown;
      ShadowLayout llNewuserCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llNewuserCountdown == null) {
        break missingId;
      }

      id = R.id.ll_other_price;
      LinearLayout llOtherPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOtherPrice == null) {
        break missingId;
      }

      id = R.id.ll_pre_more;
      LinearLayout llPreMore = ViewBindings.findChildViewById(rootView, id);
      if (llPreMore == null) {
        break missingId;
      }

      id = R.id.ll_vip_permission1;
      LinearLayout llVipPermission1 = ViewBindings.findChildViewById(rootView, id);
      if (llVipPermission1 == null) {
        break missingId;
      }

      id = R.id.ll_vip_permission2;
      LinearLayout llVipPermission2 = ViewBindings.findChildViewById(rootView, id);
      if (llVipPermission2 == null) {
        break missingId;
      }

      id = R.id.month;
      FrameLayout month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.month_auto;
      FrameLayout monthAuto = ViewBindings.findChildViewById(rootView, id);
      if (monthAuto == null) {
        break missingId;
      }

      id = R.id.month_auto_old_price;
      TextView monthAutoOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthAutoOldPrice == null) {
        break missingId;
      }

      id = R.id.month_auto_price;
      TextView monthAutoPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthAutoPrice == null) {
        break missingId;
      }

      id = R.id.month_old_price;
      TextView monthOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthOldPrice == null) {
        break missingId;
      }

      id = R.id.month_price;
      TextView monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthPrice == null) {
        break missingId;
      }

      id = R.id.pay_alipay;
      LinearLayout payAlipay = ViewBindings.findChildViewById(rootView, id);
      if (payAlipay == null) {
        break missingId;
      }

      id = R.id.pay_alipay_iv;
      ImageView payAlipayIv = ViewBindings.findChildViewById(rootView, id);
      if (payAlipayIv == null) {
        break missingId;
      }

      id = R.id.pay_wx;
      LinearLayout payWx = ViewBindings.findChildViewById(rootView, id);
      if (payWx == null) {
        break missingId;
      }

      id = R.id.pay_wx_iv;
      ImageView payWxIv = ViewBindings.findChildViewById(rootView, id);
      if (payWxIv == null) {
        break missingId;
      }

      id = R.id.permanent;
      FrameLayout permanent = ViewBindings.findChildViewById(rootView, id);
      if (permanent == null) {
        break missingId;
      }

      id = R.id.permanentMasks;
      FrameLayout permanentMasks = ViewBindings.findChildViewById(rootView, id);
      if (permanentMasks == null) {
        break missingId;
      }

      id = R.id.quarter_auto;
      FrameLayout quarterAuto = ViewBindings.findChildViewById(rootView, id);
      if (quarterAuto == null) {
        break missingId;
      }

      id = R.id.quarter_auto_old_price;
      TextView quarterAutoOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (quarterAutoOldPrice == null) {
        break missingId;
      }

      id = R.id.quarter_auto_price;
      TextView quarterAutoPrice = ViewBindings.findChildViewById(rootView, id);
      if (quarterAutoPrice == null) {
        break missingId;
      }

      // The result must be a ScrollView or a subclass of it; a different scrolling container
      // declared under sv_content fails the cast, not the null check.
      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.time4;
      TextView time4 = ViewBindings.findChildViewById(rootView, id);
      if (time4 == null) {
        break missingId;
      }

      // Banner comes from the com.youth.banner library. A view of another class under topBanner
      // fails here with a ClassCastException rather than the missing-view message.
      id = R.id.topBanner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_control;
      FrameLayout topControl = ViewBindings.findChildViewById(rootView, id);
      if (topControl == null) {
        break missingId;
      }

      id = R.id.tvBit;
      TextView tvBit = ViewBindings.findChildViewById(rootView, id);
      if (tvBit == null) {
        break missingId;
      }

      id = R.id.tvBottomBit;
      TextView tvBottomBit = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBit == null) {
        break missingId;
      }

      // This and the three other ScrollTextSwitcher lookups depend on the app's widget class.
      // Moving or renaming that class needs matching edits to the import above and to the layout's
      // tags.
      id = R.id.tvBottomHundred;
      ScrollTextSwitcher tvBottomHundred = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHundred == null) {
        break missingId;
      }

      id = R.id.tvBottomTenBits;
      ScrollTextSwitcher tvBottomTenBits = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTenBits == null) {
        break missingId;
      }

      id = R.id.tvHundred;
      ScrollTextSwitcher tvHundred = ViewBindings.findChildViewById(rootView, id);
      if (tvHundred == null) {
        break missingId;
      }

      id = R.id.tv_pre_more;
      TextView tvPreMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPreMore == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTenBits;
      ScrollTextSwitcher tvTenBits = ViewBindings.findChildViewById(rootView, id);
      if (tvTenBits == null) {
        break missingId;
      }

      id = R.id.vipActionBtnOldPrice;
      TextView vipActionBtnOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtnOldPrice == null) {
        break missingId;
      }

      // The Masks ids are separate from their unmasked counterparts, so vipActionBtnOldPrice and
      // vipActionBtnOldPriceMasks are two distinct views, and the layout must contain both.
      id = R.id.vipActionBtnOldPriceMasks;
      TextView vipActionBtnOldPriceMasks = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtnOldPriceMasks == null) {
        break missingId;
      }

      id = R.id.vipActionBtnPrice;
      TextView vipActionBtnPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtnPrice == null) {
        break missingId;
      }

      id = R.id.vipActionBtnType2;
      LinearLayout vipActionBtnType2 = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtnType2 == null) {
        break missingId;
      }

      id = R.id.vipActionBtnType2Masks;
      LinearLayout vipActionBtnType2Masks = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtnType2Masks == null) {
        break missingId;
      }

      id = R.id.year;
      FrameLayout year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_auto;
      FrameLayout yearAuto = ViewBindings.findChildViewById(rootView, id);
      if (yearAuto == null) {
        break missingId;
      }

      id = R.id.year_auto_old_price;
      TextView yearAutoOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearAutoOldPrice == null) {
        break missingId;
      }

      id = R.id.year_auto_price;
      TextView yearAutoPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearAutoPrice == null) {
        break missingId;
      }

      id = R.id.year_old_price;
      TextView yearOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearOldPrice == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 69 ids resolved to views of the expected
      // types.
      id = R.id.year_price;
      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup succeeds. A layout whose root is
      // another type but which has all ids present fails here with a ClassCastException rather
      // than a NullPointerException.
      return new FragmentVipActionBinding((FrameLayout) rootView, banIndex, bottomBuy, bottomCenter,
          contentView, deal1, deal2, deal3, discountPriceLayout, discountsPrice,
          flOtherPriceController, flPerContent, flTitleBg, img3, img4, img5, img6, imgBottomFlash,
          ivAgree, ivClose, ivOtherPriceFlag, ivPreMoreFlag, layoutMasks, llContent,
          llNewuserCountdown, llOtherPrice, llPreMore, llVipPermission1, llVipPermission2, month,
          monthAuto, monthAutoOldPrice, monthAutoPrice, monthOldPrice, monthPrice, payAlipay,
          payAlipayIv, payWx, payWxIv, permanent, permanentMasks, quarterAuto, quarterAutoOldPrice,
          quarterAutoPrice, svContent, time1, time2, time3, time4, topBanner, topControl, tvBit,
          tvBottomBit, tvBottomHundred, tvBottomTenBits, tvHundred, tvPreMore, tvSymbol, tvTenBits,
          vipActionBtnOldPrice, vipActionBtnOldPriceMasks, vipActionBtnPrice, vipActionBtnType2,
          vipActionBtnType2Masks, year, yearAuto, yearAutoOldPrice, yearAutoPrice, yearOldPrice,
          yearPrice);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry. A
    // missing deal2, for example, is reported as the app's package followed by :id/deal2 instead
    // of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as this one exception type. Its message is the fixed prefix
    // followed by the name from the line above, so a missing year_price ends in id/year_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
