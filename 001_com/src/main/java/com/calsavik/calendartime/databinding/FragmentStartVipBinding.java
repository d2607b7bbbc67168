/*
 * Holds typed references to the views of the fragment_start_vip layout, so callers read fields
 * instead of repeating id lookups. Use runs from inflate to bind to the constructor. inflate
 * builds the view tree from the layout. bind looks up each required child by id in a fixed order,
 * and then either returns a fully populated instance or throws, naming the first absent id. The
 * include found under new_user is wrapped in its own NewUserVipActionBinding rather than kept as a
 * plain view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatRadioButton;

/**
 * Every field is final and set only by the constructor. bind never builds an instance with a null
 * field, because any null lookup leaves the block before the constructor call.
 */
public final class FragmentStartVipBinding implements ViewBinding {
  /**
   * The top of the tree that every other field sits under. bind casts the view it receives to
   * LinearLayout, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView autoBuyManager;

  @NonNull
  public final CheckBox autoBuyRuleText;

  @NonNull
  public final LinearLayout bottomRule1;

  @NonNull
  public final LinearLayout buyVip;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView currencySymbol1;

  @NonNull
  public final TextView currencySymbol2;

  @NonNull
  public final LinearLayout discountPriceLayout;

  @NonNull
  public final TextView discountsPrice;

  @NonNull
  public final LinearLayout mLlAgain;

  @NonNull
  public final LinearLayout mLlNoFreeTrial;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final TextView mTvRenewExplain;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * Reached through its own binding object, so the included layout's children are read as fields
   * of newUserAction rather than as direct fields here.
   */
  @NonNull
  public final NewUserVipActionBinding newUserAction;

  @NonNull
  public final TextView norRuleText;

  @NonNull
  public final LinearLayout normalVip;

  @NonNull
  public final TextView nowBuyPrice;

  @NonNull
  public final TextView oldBuyPrice;

  /**
   * Filled from id rb_alipay. The field name does not match the id, so search by id when tracing
   * it to the layout.
   */
  @NonNull
  public final SkinCompatRadioButton alipayRadio;

  /**
   * Filled from id rb_wechat.
   */
  @NonNull
  public final SkinCompatRadioButton wechatRadio;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final TextView tipText;

  /**
   * Filled from id tv_pay_info.
   */
  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final LinearLayout vipContentView;

  @NonNull
  public final RecyclerView vipListView;

  @NonNull
  public final LinearLayout vipRule;

  @NonNull
  public final TextView vipService;

  @NonNull
  public final TextView vipTipStr;

  /**
   * Stores the given views unchanged. A caller other than bind must pass views from one inflated
   * tree, since nothing here checks that they belong together.
   */
  public FragmentStartVipBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView autoBuyManager, @NonNull CheckBox autoBuyRuleText,
      @NonNull LinearLayout bottomRule1, @NonNull LinearLayout buyVip, @NonNull ImageView closeDialog,
      @NonNull TextView currencySymbol1, @NonNull TextView currencySymbol2,
      @NonNull LinearLayout discountPriceLayout, @NonNull TextView discountsPrice,
      @NonNull LinearLayout mLlAgain, @NonNull LinearLayout mLlNoFreeTrial,
      @NonNull TabLayout mTabLayout, @NonNull TextView mTvRenewExplain, @NonNull ViewPager mViewPager,
      @NonNull NewUserVipActionBinding newUserAction, @NonNull TextView norRuleText,
      @NonNull LinearLayout normalVip, @NonNull TextView nowBuyPrice, @NonNull TextView oldBuyPrice,
      @NonNull SkinCompatRadioButton alipayRadio, @NonNull SkinCompatRadioButton wechatRadio,
      @NonNull RelativeLayout rlPay, @NonNull TextView tipText, @NonNull TextView tvPayInfo,
      @NonNull LinearLayout vipContentView, @NonNull RecyclerView vipListView,
      @NonNull LinearLayout vipRule, @NonNull TextView vipService,
      @NonNull TextView vipTipStr) {
    this.rootLayout = rootLayout;
    this.autoBuyManager = autoBuyManager;
    this.autoBuyRuleText = autoBuyRuleText;
    this.bottomRule1 = bottomRule1;
    this.buyVip = buyVip;
    this.closeDialog = closeDialog;
    this.currencySymbol1 = currencySymbol1;
    this.currencySymbol2 = currencySymbol2;
    this.discountPriceLayout = discountPriceLayout;
    this.discountsPrice = discountsPrice;
    this.mLlAgain = mLlAgain;
    this.mLlNoFreeTrial = mLlNoFreeTrial;
    this.mTabLayout = mTabLayout;
    this.mTvRenewExplain = mTvRenewExplain;
    this.mViewPager = mViewPager;
    this.newUserAction = newUserAction;
    this.norRuleText = norRuleText;
    this.normalVip = normalVip;
    this.nowBuyPrice = nowBuyPrice;
    this.oldBuyPrice = oldBuyPrice;
    this.alipayRadio = alipayRadio;
    this.wechatRadio = wechatRadio;
    this.rlPay = rlPay;
    this.tipText = tipText;
    this.tvPayInfo = tvPayInfo;
    this.vipContentView = vipContentView;
    this.vipListView = vipListView;
    this.vipRule = vipRule;
    this.vipService = vipService;
    this.vipTipStr = vipTipStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootLayout;
  }

  @NonNull
  public static FragmentStartVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment enabled it would return the
    // parent instead of the new root, and bind would then receive the wrong view. The parent is
    // still passed so that layout params are generated for the root.
    View root = inflater.inflate(R.layout.fragment_start_vip, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view is reported after the block.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error path.
    // The block never ends normally, because its last statement returns.
    missingId: {
      id = R.id.autoBuyManager;
      // findChildViewById searches the views under rootView and yields null when none carries the
      // id. The target type comes from the assignment, so a view that has this id but another
      // class fails with ClassCastException instead of the missing-view error.
      TextView autoBuyManager = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyManager == null) {
        break missingId;
      }

      id = R.id.autoBuyRuleText;
      CheckBox autoBuyRuleText = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyRuleText == null) {
        break missingId;
      }

      id = R.id.bottomRule1;
      LinearLayout bottomRule1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRule1 == null) {
        break missingId;
      }

      id = R.id.buyVip;
      LinearLayout buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.currencySymbol1;
      TextView currencySymbol1 = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol1 == null) {
        break missingId;
      }

      id = R.id.currencySymbol2;
      TextView currencySymbol2 = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol2 == null) {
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

      id = R.id.mLlAgain;
      LinearLayout mLlAgain = ViewBindings.findChildViewById(rootView, id);
      if (mLlAgain == null) {
        break missingId;
      }

      id = R.id.mLlNoFreeTrial;
      LinearLayout mLlNoFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (mLlNoFreeTrial == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mTvRenewExplain;
      TextView mTvRenewExplain = ViewBindings.findChildViewById(rootView, id);
      if (mTvRenewExplain == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The include is fetched as a plain View and only then handed to the nested bind. A missing
      // new_user is therefore reported by this method, while failures among the include's own
      // children come from NewUserVipActionBinding.bind.
      id = R.id.new_user;
      View newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }
      NewUserVipActionBinding newUserAction = NewUserVipActionBinding.bind(newUser);

      id = R.id.norRuleText;
      TextView norRuleText = ViewBindings.findChildViewById(rootView, id);
      if (norRuleText == null) {
        break missingId;
      }

      id = R.id.normalVip;
      LinearLayout normalVip = ViewBindings.findChildViewById(rootView, id);
      if (normalVip == null) {
        break missingId;
      }

      id = R.id.nowBuyPrice;
      TextView nowBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (nowBuyPrice == null) {
        break missingId;
      }

      id = R.id.oldBuyPrice;
      TextView oldBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldBuyPrice == null) {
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

      id = R.id.rlPay;
      RelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
      if (rlPay == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView tvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = R.id.vipContentView;
      LinearLayout vipContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipContentView == null) {
        break missingId;
      }

      id = R.id.vipListView;
      RecyclerView vipListView = ViewBindings.findChildViewById(rootView, id);
      if (vipListView == null) {
        break missingId;
      }

      id = R.id.vipRule;
      LinearLayout vipRule = ViewBindings.findChildViewById(rootView, id);
      if (vipRule == null) {
        break missingId;
      }

      id = R.id.vipService;
      TextView vipService = ViewBindings.findChildViewById(rootView, id);
      if (vipService == null) {
        break missingId;
      }

      id = R.id.vipTipStr;
      TextView vipTipStr = ViewBindings.findChildViewById(rootView, id);
      if (vipTipStr == null) {
        break missingId;
      }

      // The root is reached by a cast, not by a lookup, so it can never trigger the missing-id
      // error. Arguments must follow the constructor's parameter order exactly, because many share
      // a type and a swap would still compile.
      return new FragmentStartVipBinding((LinearLayout) rootView, autoBuyManager, autoBuyRuleText,
          bottomRule1, buyVip, closeDialog, currencySymbol1, currencySymbol2, discountPriceLayout,
          discountsPrice, mLlAgain, mLlNoFreeTrial, mTabLayout, mTvRenewExplain, mViewPager,
          newUserAction, norRuleText, normalVip, nowBuyPrice, oldBuyPrice, alipayRadio, wechatRadio,
          rlPay, tipText, tvPayInfo, vipContentView, vipListView, vipRule, vipService, vipTipStr);
    }
    // Reached only through a break, when id holds the first lookup that returned null. For
    // example, if autoBuyManager exists but autoBuyRuleText does not, id is R.id.autoBuyRuleText
    // and no later view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, so the message names the exact
    // layout id to look for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
