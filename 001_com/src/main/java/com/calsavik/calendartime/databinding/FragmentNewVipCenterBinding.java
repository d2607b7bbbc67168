/*
 * Gives direct typed references to the views of the fragment_new_vip_center layout, so callers
 * reach them as fields instead of repeating lookups by id. Callers get an instance from inflate,
 * which builds the view tree from the layout and passes its root to bind, or they call bind
 * themselves on a tree they already have. bind looks up each view by id in a fixed order, wraps
 * the top_bar view in its own ItemCommonTransTitleBinding, and calls the constructor only after
 * every lookup has succeeded, so a returned instance has every field filled. No state is kept
 * between calls: each call builds a new object over the views of the tree it was given.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeightFlowLayout;

/**
 * Each field is final and set once in the constructor, so an instance always points at the same
 * views; the views themselves stay mutable and are changed through these references.
 */
public final class FragmentNewVipCenterBinding implements ViewBinding {
  /**
   * The root of the bound tree, held as a LinearLayout because bind casts the view it was given;
   * getRoot hands out this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout aliPayLayout;

  @NonNull
  public final ImageView alipaySele;

  @NonNull
  public final TextView autoBuyManager;

  /**
   * The name aside, this field is typed as a CheckBox, so it carries a checked state as well as
   * text.
   */
  @NonNull
  public final CheckBox autoBuyRuleText;

  @NonNull
  public final RelativeLayout bottomBuy1;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomRule1;

  @NonNull
  public final LinearLayout buyAwayVip;

  @NonNull
  public final TextView buyVip;

  @NonNull
  public final TextView buyVipNum;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final TextView currencySymbol;

  @NonNull
  public final LinearLayout discountPriceLayout;

  @NonNull
  public final TextView discountsPrice;

  @NonNull
  public final ImageView indicatImg;

  @NonNull
  public final TextView indicatText;

  @NonNull
  public final TextView mRenewExplain;

  @NonNull
  public final TextView norRuleText;

  @NonNull
  public final TextView nowBuyPrice;

  @NonNull
  public final TextView oldBuyPrice;

  @NonNull
  public final LinearLayout payWayLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout showMoreVip;

  @NonNull
  public final LinearLayout showVipUser;

  @NonNull
  public final LinearLayout showVipUserLayout;

  /**
   * This is not a view but a nested binding over the view with id top_bar; the views inside that
   * part of the tree are reached through its own fields.
   */
  @NonNull
  public final ItemCommonTransTitleBinding topBar;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final TextView userVipStr;

  @NonNull
  public final LinearLayout vipCommentLayout;

  @NonNull
  public final WeightFlowLayout vipContentLayout;

  @NonNull
  public final WeightFlowLayout vipContentLayout2;

  @NonNull
  public final TextView vipContentTitle;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final RelativeLayout vipInfoLayout;

  @NonNull
  public final RecyclerView vipListView;

  @NonNull
  public final LinearLayout vipPriceLayout;

  @NonNull
  public final TextView vipService;

  @NonNull
  public final LinearLayout wxPayLayout;

  @NonNull
  public final ImageView wxSele;

  /**
   * Stores the given references without checking them; the non-null guarantee comes from bind,
   * which calls this constructor only after every lookup returned a view, whereas direct callers
   * must supply matching views themselves.
   */
  public FragmentNewVipCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aliPayLayout, @NonNull ImageView alipaySele,
      @NonNull TextView autoBuyManager, @NonNull CheckBox autoBuyRuleText,
      @NonNull RelativeLayout bottomBuy1, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout bottomRule1, @NonNull LinearLayout buyAwayVip,
      @NonNull TextView buyVip, @NonNull TextView buyVipNum,
      @NonNull LinearLayout commentLayout, @NonNull RoundLinearLayout contentLayout,
      @NonNull TextView currencySymbol, @NonNull LinearLayout discountPriceLayout,
      @NonNull TextView discountsPrice, @NonNull ImageView indicatImg,
      @NonNull TextView indicatText, @NonNull TextView mRenewExplain, @NonNull TextView norRuleText,
      @NonNull TextView nowBuyPrice, @NonNull TextView oldBuyPrice,
      @NonNull LinearLayout payWayLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout showMoreVip, @NonNull LinearLayout showVipUser,
      @NonNull LinearLayout showVipUserLayout, @NonNull ItemCommonTransTitleBinding topBar,
      @NonNull RoundImageView userHead, @NonNull TextView userNick,
      @NonNull TextView userVipStr, @NonNull LinearLayout vipCommentLayout,
      @NonNull WeightFlowLayout vipContentLayout, @NonNull WeightFlowLayout vipContentLayout2,
      @NonNull TextView vipContentTitle, @NonNull ImageView vipIcon,
      @NonNull RelativeLayout vipInfoLayout, @NonNull RecyclerView vipListView,
      @NonNull LinearLayout vipPriceLayout, @NonNull TextView vipService,
      @NonNull LinearLayout wxPayLayout, @NonNull ImageView wxSele) {
    this.rootView = rootView;
    this.aliPayLayout = aliPayLayout;
    this.alipaySele = alipaySele;
    this.autoBuyManager = autoBuyManager;
    this.autoBuyRuleText = autoBuyRuleText;
    this.bottomBuy1 = bottomBuy1;
    this.bottomLayout = bottomLayout;
    this.bottomRule1 = bottomRule1;
    this.buyAwayVip = buyAwayVip;
    this.buyVip = buyVip;
    this.buyVipNum = buyVipNum;
    this.commentLayout = commentLayout;
    this.contentLayout = contentLayout;
    this.currencySymbol = currencySymbol;
    this.discountPriceLayout = discountPriceLayout;
    this.discountsPrice = discountsPrice;
    this.indicatImg = indicatImg;
    this.indicatText = indicatText;
    this.mRenewExplain = mRenewExplain;
    this.norRuleText = norRuleText;
    this.nowBuyPrice = nowBuyPrice;
    this.oldBuyPrice = oldBuyPrice;
    this.payWayLayout = payWayLayout;
    this.scrollView = scrollView;
    this.showMoreVip = showMoreVip;
    this.showVipUser = showVipUser;
    this.showVipUserLayout = showVipUserLayout;
    this.topBar = topBar;
    this.userHead = userHead;
    this.userNick = userNick;
    this.userVipStr = userVipStr;
    this.vipCommentLayout = vipCommentLayout;
    this.vipContentLayout = vipContentLayout;
    this.vipContentLayout2 = vipContentLayout2;
    this.vipContentTitle = vipContentTitle;
    this.vipIcon = vipIcon;
    this.vipInfoLayout = vipInfoLayout;
    this.vipListView = vipListView;
    this.vipPriceLayout = vipPriceLayout;
    this.vipService = vipService;
    this.wxPayLayout = wxPayLayout;
    this.wxSele = wxSele;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_new_vip_center, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewVipCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in this order and stop at the first failure, so when several views are
    // absent only the earliest is reported; for example, if aliPayLayout is found but alipaySele
    // is not, id still holds R.id.alipaySele at the break and the message names that view.
    missingId: {
      // id is reassigned before each lookup, which keeps it naming the view being checked at the
      // moment a break happens.
      id = R.id.aliPayLayout;
      // findChildViewById searches the views beneath rootView, not rootView itself, and gives null
      // when none of them has the id.
      LinearLayout aliPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliPayLayout == null) {
        break missingId;
      }

      id = R.id.alipaySele;
      ImageView alipaySele = ViewBindings.findChildViewById(rootView, id);
      if (alipaySele == null) {
        break missingId;
      }

      id = R.id.autoBuyManager;
      TextView autoBuyManager = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyManager == null) {
        break missingId;
      }

      id = R.id.autoBuyRuleText;
      // The result type comes from the assignment target, so a view of some other class under this
      // id fails here with a ClassCastException rather than with the missing-view message below.
      CheckBox autoBuyRuleText = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyRuleText == null) {
        break missingId;
      }

      id = R.id.bottomBuy1;
      RelativeLayout bottomBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuy1 == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomRule1;
      LinearLayout bottomRule1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRule1 == null) {
        break missingId;
      }

      id = R.id.buyAwayVip;
      LinearLayout buyAwayVip = ViewBindings.findChildViewById(rootView, id);
      if (buyAwayVip == null) {
        break missingId;
      }

      id = R.id.buyVip;
      TextView buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.buyVipNum;
      TextView buyVipNum = ViewBindings.findChildViewById(rootView, id);
      if (buyVipNum == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.currencySymbol;
      TextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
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

      id = R.id.indicatImg;
      ImageView indicatImg = ViewBindings.findChildViewById(rootView, id);
      if (indicatImg == null) {
        break missingId;
      }

      id = R.id.indicatText;
      TextView indicatText = ViewBindings.findChildViewById(rootView, id);
      if (indicatText == null) {
        break missingId;
      }

      id = R.id.mRenewExplain;
      TextView mRenewExplain = ViewBindings.findChildViewById(rootView, id);
      if (mRenewExplain == null) {
        break missingId;
      }

      id = R.id.norRuleText;
      TextView norRuleText = ViewBindings.findChildViewById(rootView, id);
      if (norRuleText == null) {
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

      id = R.id.payWayLayout;
      LinearLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showMoreVip;
      LinearLayout showMoreVip = ViewBindings.findChildViewById(rootView, id);
      if (showMoreVip == null) {
        break missingId;
      }

      id = R.id.showVipUser;
      LinearLayout showVipUser = ViewBindings.findChildViewById(rootView, id);
      if (showVipUser == null) {
        break missingId;
      }

      id = R.id.showVipUserLayout;
      LinearLayout showVipUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (showVipUserLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View, because it is only handed on to ItemCommonTransTitleBinding and
      // is not stored in a field of its own.
      View top_bar = ViewBindings.findChildViewById(rootView, id);
      if (top_bar == null) {
        break missingId;
      }
      // The nested bind runs as soon as top_bar is found, before the remaining lookups, and any
      // exception it throws passes straight out of this method without the message built below.
      ItemCommonTransTitleBinding topBar = ItemCommonTransTitleBinding.bind(top_bar);

      id = R.id.userHead;
      RoundImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userNick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      id = R.id.userVipStr;
      TextView userVipStr = ViewBindings.findChildViewById(rootView, id);
      if (userVipStr == null) {
        break missingId;
      }

      id = R.id.vipCommentLayout;
      LinearLayout vipCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipCommentLayout == null) {
        break missingId;
      }

      id = R.id.vipContentLayout;
      WeightFlowLayout vipContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipContentLayout == null) {
        break missingId;
      }

      id = R.id.vipContentLayout2;
      WeightFlowLayout vipContentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vipContentLayout2 == null) {
        break missingId;
      }

      id = R.id.vipContentTitle;
      TextView vipContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipContentTitle == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipInfoLayout;
      RelativeLayout vipInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoLayout == null) {
        break missingId;
      }

      id = R.id.vipListView;
      RecyclerView vipListView = ViewBindings.findChildViewById(rootView, id);
      if (vipListView == null) {
        break missingId;
      }

      id = R.id.vipPriceLayout;
      LinearLayout vipPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceLayout == null) {
        break missingId;
      }

      id = R.id.vipService;
      TextView vipService = ViewBindings.findChildViewById(rootView, id);
      if (vipService == null) {
        break missingId;
      }

      id = R.id.wxPayLayout;
      LinearLayout wxPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxPayLayout == null) {
        break missingId;
      }

      id = R.id.wxSele;
      ImageView wxSele = ViewBindings.findChildViewById(rootView, id);
      if (wxSele == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each argument is non-null; the
      // arguments follow the constructor's parameter order, which must stay in step with the field
      // list when views are added or removed.
      return new FragmentNewVipCenterBinding((LinearLayout) rootView, aliPayLayout, alipaySele,
          autoBuyManager, autoBuyRuleText, bottomBuy1, bottomLayout, bottomRule1, buyAwayVip,
          buyVip, buyVipNum, commentLayout, contentLayout, currencySymbol, discountPriceLayout,
          discountsPrice, indicatImg, indicatText, mRenewExplain, norRuleText, nowBuyPrice,
          oldBuyPrice, payWayLayout, scrollView, showMoreVip, showVipUser, showVipUserLayout,
          topBar, userHead, userNick, userVipStr, vipCommentLayout, vipContentLayout,
          vipContentLayout2, vipContentTitle, vipIcon, vipInfoLayout, vipListView, vipPriceLayout,
          vipService, wxPayLayout, wxSele);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which is clearer in a crash log than the integer; this local may share its name with the
    // block label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what lets bind keep its @NonNull return for every
    // call that completes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
