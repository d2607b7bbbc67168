/*
 * Binds the fragment_mine_vip layout: a LinearLayout root holding a close icon, a top Banner,
 * three parallel month, permanent and year blocks, and a set of footer texts. Each of the three
 * blocks has the same six views: a FrameLayout outer view, a LinearLayout inner view, a count-down
 * text, two money texts and a number text. inflate builds the layout and hands it to bind. bind
 * resolves all 26 children by id in field order and throws on the first one that is absent. Adding
 * or renaming a view means the field, constructor parameter, lookup and final constructor call
 * must all stay in the same order.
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

import com.youth.banner.Banner;
import com.calsavik.calendartime.R;

public final class FragmentMineVipBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the passed view to LinearLayout only after
   * every lookup has passed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  /**
   * First of the month block's six views. The permanent and year blocks repeat the same CountDown,
   * InnerView, Money, Money1, Num and outer View pattern under their own prefixes.
   */
  @NonNull
  public final TextView monthCountDown;

  @NonNull
  public final LinearLayout monthInnerView;

  @NonNull
  public final TextView monthMoney;

  @NonNull
  public final TextView monthMoney1;

  @NonNull
  public final TextView monthNum;

  @NonNull
  public final FrameLayout monthView;

  /**
   * normalVip and permanentVip are separate LinearLayout containers. Nothing here changes their
   * visibility, and both are bound whatever state the screen is in.
   */
  @NonNull
  public final LinearLayout normalVip;

  @NonNull
  public final TextView permanentCountDown;

  @NonNull
  public final LinearLayout permanentInnerView;

  @NonNull
  public final TextView permanentMoney;

  @NonNull
  public final TextView permanentMoney1;

  @NonNull
  public final TextView permanentNum;

  @NonNull
  public final FrameLayout permanentView;

  @NonNull
  public final LinearLayout permanentVip;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView toBuy;

  /**
   * findChildViewById has a generic return type, so the Banner type is checked only at the
   * assignment in bind. A view of another class under this id would fail there with a
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final Banner topBanner;

  @NonNull
  public final TextView vipService;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final TextView yearCountDown;

  @NonNull
  public final LinearLayout yearInnerView;

  @NonNull
  public final TextView yearMoney;

  @NonNull
  public final TextView yearMoney1;

  @NonNull
  public final TextView yearNum;

  @NonNull
  public final FrameLayout yearView;

  public FragmentMineVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeDialog,
      @NonNull TextView monthCountDown, @NonNull LinearLayout monthInnerView,
      @NonNull TextView monthMoney, @NonNull TextView monthMoney1, @NonNull TextView monthNum,
      @NonNull FrameLayout monthView, @NonNull LinearLayout normalVip,
      @NonNull TextView permanentCountDown, @NonNull LinearLayout permanentInnerView,
      @NonNull TextView permanentMoney, @NonNull TextView permanentMoney1,
      @NonNull TextView permanentNum, @NonNull FrameLayout permanentView,
      @NonNull LinearLayout permanentVip, @NonNull TextView tipText, @NonNull TextView toBuy,
      @NonNull Banner topBanner, @NonNull TextView vipService, @NonNull TextView vipText,
      @NonNull TextView yearCountDown, @NonNull LinearLayout yearInnerView,
      @NonNull TextView yearMoney, @NonNull TextView yearMoney1, @NonNull TextView yearNum,
      @NonNull FrameLayout yearView) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.monthCountDown = monthCountDown;
    this.monthInnerView = monthInnerView;
    this.monthMoney = monthMoney;
    this.monthMoney1 = monthMoney1;
    this.monthNum = monthNum;
    this.monthView = monthView;
    this.normalVip = normalVip;
    this.permanentCountDown = permanentCountDown;
    this.permanentInnerView = permanentInnerView;
    this.permanentMoney = permanentMoney;
    this.permanentMoney1 = permanentMoney1;
    this.permanentNum = permanentNum;
    this.permanentView = permanentView;
    this.permanentVip = permanentVip;
    this.tipText = tipText;
    this.toBuy = toBuy;
    this.topBanner = topBanner;
    this.vipService = vipService;
    this.vipText = vipText;
    this.yearCountDown = yearCountDown;
    this.yearInnerView = yearInnerView;
    this.yearMoney = yearMoney;
    this.yearMoney1 = yearMoney1;
    this.yearNum = yearNum;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce layout params; attachment is done below so that bind receives
    // the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mine_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id before it tests the lookup, so after a break id holds exactly the id
    // that failed. For example, if monthMoney and yearNum were both absent, only monthMoney is
    // reported, because the search stops there.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.monthCountDown;
      TextView monthCountDown = ViewBindings.findChildViewById(rootView, id);
      if (monthCountDown == null) {
        break missingId;
      }

      id = R.id.monthInnerView;
      LinearLayout monthInnerView = ViewBindings.findChildViewById(rootView, id);
      if (monthInnerView == null) {
        break missingId;
      }

      id = R.id.monthMoney;
      TextView monthMoney = ViewBindings.findChildViewById(rootView, id);
      if (monthMoney == null) {
        break missingId;
      }

      id = R.id.monthMoney1;
      TextView monthMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (monthMoney1 == null) {
        break missingId;
      }

      id = R.id.monthNum;
      TextView monthNum = ViewBindings.findChildViewById(rootView, id);
      if (monthNum == null) {
        break missingId;
      }

      id = R.id.monthView;
      FrameLayout monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.normalVip;
      LinearLayout normalVip = ViewBindings.findChildViewById(rootView, id);
      if (normalVip == null) {
        break missingId;
      }

      id = R.id.permanentCountDown;
      TextView permanentCountDown = ViewBindings.findChildViewById(rootView, id);
      if (permanentCountDown == null) {
        break missingId;
      }

      id = R.id.permanentInnerView;
      LinearLayout permanentInnerView = ViewBindings.findChildViewById(rootView, id);
      if (permanentInnerView == null) {
        break missingId;
      }

      id = R.id.permanentMoney;
      TextView permanentMoney = ViewBindings.findChildViewById(rootView, id);
      if (permanentMoney == null) {
        break missingId;
      }

      id = R.id.permanentMoney1;
      TextView permanentMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (permanentMoney1 == null) {
        break missingId;
      }

      id = R.id.permanentNum;
      TextView permanentNum = ViewBindings.findChildViewById(rootView, id);
      if (permanentNum == null) {
        break missingId;
      }

      id = R.id.permanentView;
      FrameLayout permanentView = ViewBindings.findChildViewById(rootView, id);
      if (permanentView == null) {
        break missingId;
      }

      id = R.id.permanentVip;
      LinearLayout permanentVip = ViewBindings.findChildViewById(rootView, id);
      if (permanentVip == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.toBuy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      id = R.id.topBanner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.vipService;
      TextView vipService = ViewBindings.findChildViewById(rootView, id);
      if (vipService == null) {
        break missingId;
      }

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.yearCountDown;
      TextView yearCountDown = ViewBindings.findChildViewById(rootView, id);
      if (yearCountDown == null) {
        break missingId;
      }

      id = R.id.yearInnerView;
      LinearLayout yearInnerView = ViewBindings.findChildViewById(rootView, id);
      if (yearInnerView == null) {
        break missingId;
      }

      id = R.id.yearMoney;
      TextView yearMoney = ViewBindings.findChildViewById(rootView, id);
      if (yearMoney == null) {
        break missingId;
      }

      id = R.id.yearMoney1;
      TextView yearMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (yearMoney1 == null) {
        break missingId;
      }

      id = R.id.yearNum;
      TextView yearNum = ViewBindings.findChildViewById(rootView, id);
      if (yearNum == null) {
        break missingId;
      }

      id = R.id.yearView;
      FrameLayout yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The argument order must match the
      // constructor's parameter list exactly.
      return new FragmentMineVipBinding((LinearLayout) rootView, closeDialog, monthCountDown,
          monthInnerView, monthMoney, monthMoney1, monthNum, monthView, normalVip,
          permanentCountDown, permanentInnerView, permanentMoney, permanentMoney1, permanentNum,
          permanentView, permanentVip, tipText, toBuy, topBanner, vipService, vipText,
          yearCountDown, yearInnerView, yearMoney, yearMoney1, yearNum, yearView);
    }
    // The message carries the resource name, for example com.calsavik.calendartime:id/toBuy, so it
    // can be matched against the layout file directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
