/*
 * Wraps the inflated mine-screen layout in one object that holds a typed reference to each view
 * the screen's code needs, so callers reach views through fields instead of repeated id lookups.
 * Callers either inflate the layout with one of the two inflate methods, which both end in bind,
 * or pass an already inflated root straight to bind. bind walks a fixed list of ids under the root
 * and wraps each included row in its own nested binding. It then hands everything to the
 * constructor in one positional call. If a required id is absent, no binding is built and a
 * NullPointerException names the first missing resource; the root must be a MySwipeRefreshLayout,
 * which also fills one of the fields.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;
import com.calsavik.calendartime.widget.MySwipeRefreshLayout;

/**
 * Every field is public, final and assigned once in the constructor, so a binding stays tied to
 * the view tree it was built from; inflating again yields a new, separate binding rather than
 * refreshing this one.
 */
public final class FragmentMineMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; on the bind path swipeRefreshLayout receives this
   * same object, so both fields refer to one view.
   */
  @NonNull
  public final MySwipeRefreshLayout rootView;

  @NonNull
  public final TextView actDesc;

  /**
   * Not a View but a nested binding wrapped around an included row, and the row's own views are
   * reached through it; every ItemHomeMineLabelBinding field below follows the same pattern.
   */
  @NonNull
  public final ItemHomeMineLabelBinding aiSchedule;

  @NonNull
  public final LinearLayout allScheduleLayout;

  @NonNull
  public final LinearLayout allTargetLayout;

  @NonNull
  public final CircleRectImageView civMineIcon;

  @NonNull
  public final TextView curPrice;

  @NonNull
  public final TextView disVipEndTime;

  @NonNull
  public final RoundedImageView discountVipBg;

  @NonNull
  public final RelativeLayout discountVipEnter;

  @NonNull
  public final FrameLayout flNewCard;

  @NonNull
  public final LinearLayout friendLayout;

  @NonNull
  public final TextView friendNum;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRight;

  /**
   * Declared as a TextView, matching the cast made in bind, so code using it gets only TextView
   * methods; a layout element of another class under this id would fail that cast at runtime.
   */
  @NonNull
  public final TextView ivMineTopBg;

  @NonNull
  public final ImageView ivMineTopImg;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivRight;

  /**
   * Held as a FrameLayout container, not an ImageView, so image-setting calls do not apply to it
   * directly.
   */
  @NonNull
  public final FrameLayout ivStatistics;

  @NonNull
  public final TextView lifeEndTime;

  @NonNull
  public final ImageView lifeEventImg1;

  @NonNull
  public final ImageView lifeEventImg2;

  @NonNull
  public final LinearLayout lifeEventVipEnter;

  @NonNull
  public final TextView lifeVipPrice;

  @NonNull
  public final LinearLayout llMineLogin;

  @NonNull
  public final ItemHomeMineLabelBinding mBirthDay;

  @NonNull
  public final ItemHomeMineLabelBinding mCommonProblem;

  @NonNull
  public final ItemHomeMineLabelBinding mDiary;

  @NonNull
  public final ItemHomeMineLabelBinding mExportData;

  @NonNull
  public final ItemHomeMineLabelBinding mGuide;

  @NonNull
  public final ItemHomeMineLabelBinding mLastDay;

  @NonNull
  public final ItemHomeMineLabelBinding mMemo;

  @NonNull
  public final ItemHomeMineLabelBinding mMoreDeviceSync;

  @NonNull
  public final ConstraintLayout mMyVip;

  @NonNull
  public final ItemHomeMineLabelBinding mPersonalSetView;

  @NonNull
  public final ItemHomeMineLabelBinding mScheduleClass;

  @NonNull
  public final ItemHomeMineLabelBinding mSeting;

  @NonNull
  public final TextView mStrickClock;

  /**
   * The only nested row typed as ItemHomeMineCalendarLabelBinding; its row is wrapped by that
   * class's bind, not the one used for the other rows.
   */
  @NonNull
  public final ItemHomeMineCalendarLabelBinding mSyncCalendar;

  @NonNull
  public final ItemHomeMineLabelBinding mSystemRemind;

  @NonNull
  public final ItemHomeMineLabelBinding mTomato;

  @NonNull
  public final CircleRectImageView mVipImg;

  @NonNull
  public final ItemHomeMineLabelBinding mWidgets;

  @NonNull
  public final LinearLayout mineTopLayout;

  @NonNull
  public final LinearLayout moreApp;

  @NonNull
  public final ConstraintLayout norVipEnter;

  @NonNull
  public final ImageView norVipEnterImg;

  @NonNull
  public final ImageView norVipEnterRight;

  @NonNull
  public final TextView norVipEnterSubTv;

  @NonNull
  public final TextView norVipEnterTv;

  @NonNull
  public final ImageView notifyImg;

  @NonNull
  public final FrameLayout openVipAcount;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView originalVipPrice;

  @NonNull
  public final LinearLayout personalSet;

  @NonNull
  public final LinearLayout priceLayoutInternation;

  @NonNull
  public final ItemHomeMineLabelBinding pwdView;

  /**
   * bind fills this with the root itself, cast rather than searched for, so it needs no separate
   * null check and matches rootView.
   */
  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView scheduleNum;

  @NonNull
  public final ItemHomeMineLabelBinding statisticsView;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView tempTest;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipRenewal;

  @NonNull
  public final TextView tvVipState;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final LinearLayout vipLayout;

  public FragmentMineMainBinding(@NonNull MySwipeRefreshLayout rootView, @NonNull TextView actDesc,
      @NonNull ItemHomeMineLabelBinding aiSchedule, @NonNull LinearLayout allScheduleLayout,
      @NonNull LinearLayout allTargetLayout, @NonNull CircleRectImageView civMineIcon,
      @NonNull TextView curPrice, @NonNull TextView disVipEndTime,
      @NonNull RoundedImageView discountVipBg, @NonNull RelativeLayout discountVipEnter,
      @NonNull FrameLayout flNewCard, @NonNull LinearLayout friendLayout,
      @NonNull TextView friendNum, @NonNull ImageView imgVip, @NonNull ImageView imgVipRight,
      @NonNull TextView ivMineTopBg, @NonNull ImageView ivMineTopImg, @NonNull ImageView ivRedDot,
      @NonNull ImageView ivRight, @NonNull FrameLayout ivStatistics, @NonNull TextView lifeEndTime,
      @NonNull ImageView lifeEventImg1, @NonNull ImageView lifeEventImg2,
      @NonNull LinearLayout lifeEventVipEnter, @NonNull TextView lifeVipPrice,
      @NonNull LinearLayout llMineLogin, @NonNull ItemHomeMineLabelBinding mBirthDay,
      @NonNull ItemHomeMineLabelBinding mCommonProblem, @NonNull ItemHomeMineLabelBinding mDiary,
      @NonNull ItemHomeMineLabelBinding mExportData, @NonNull ItemHomeMineLabelBinding mGuide,
      @NonNull ItemHomeMineLabelBinding mLastDay, @NonNull ItemHomeMineLabelBinding mMemo,
      @NonNull ItemHomeMineLabelBinding mMoreDeviceSync, @NonNull ConstraintLayout mMyVip,
      @NonNull ItemHomeMineLabelBinding mPersonalSetView,
      @NonNull ItemHomeMineLabelBinding mScheduleClass, @NonNull ItemHomeMineLabelBinding mSeting,
      @NonNull TextView mStrickClock, @NonNull ItemHomeMineCalendarLabelBinding mSyncCalendar,
      @NonNull ItemHomeMineLabelBinding mSystemRemind, @NonNull ItemHomeMineLabelBinding mTomato,
      @NonNull CircleRectImageView mVipImg, @NonNull ItemHomeMineLabelBinding mWidgets,
      @NonNull LinearLayout mineTopLayout, @NonNull LinearLayout moreApp,
      @NonNull ConstraintLayout norVipEnter, @NonNull ImageView norVipEnterImg,
      @NonNull ImageView norVipEnterRight, @NonNull TextView norVipEnterSubTv,
      @NonNull TextView norVipEnterTv, @NonNull ImageView notifyImg,
      @NonNull FrameLayout openVipAcount, @NonNull TextView originPrice,
      @NonNull TextView originalVipPrice, @NonNull LinearLayout personalSet,
      @NonNull LinearLayout priceLayoutInternation, @NonNull ItemHomeMineLabelBinding pwdView,
      @NonNull MySwipeRefreshLayout swipeRefreshLayout, @NonNull TextView scheduleNum,
      @NonNull ItemHomeMineLabelBinding statisticsView, @NonNull TextView symbol,
      @NonNull TextView tempTest, @NonNull TextView tvMineName, @NonNull TextView tvVipName,
      @NonNull TextView tvVipRenewal, @NonNull TextView tvVipState, @NonNull TextView tvVipTime,
      @NonNull LinearLayout vipLayout) {
    this.rootView = rootView;
    this.actDesc = actDesc;
    this.aiSchedule = aiSchedule;
    this.allScheduleLayout = allScheduleLayout;
    this.allTargetLayout = allTargetLayout;
    this.civMineIcon = civMineIcon;
    this.curPrice = curPrice;
    this.disVipEndTime = disVipEndTime;
    this.discountVipBg = discountVipBg;
    this.discountVipEnter = discountVipEnter;
    this.flNewCard = flNewCard;
    this.friendLayout = friendLayout;
    this.friendNum = friendNum;
    this.imgVip = imgVip;
    this.imgVipRight = imgVipRight;
    this.ivMineTopBg = ivMineTopBg;
    this.ivMineTopImg = ivMineTopImg;
    this.ivRedDot = ivRedDot;
    this.ivRight = ivRight;
    this.ivStatistics = ivStatistics;
    this.lifeEndTime = lifeEndTime;
    this.lifeEventImg1 = lifeEventImg1;
    this.lifeEventImg2 = lifeEventImg2;
    this.lifeEventVipEnter = lifeEventVipEnter;
    this.lifeVipPrice = lifeVipPrice;
    this.llMineLogin = llMineLogin;
    this.mBirthDay = mBirthDay;
    this.mCommonProblem = mCommonProblem;
    this.mDiary = mDiary;
    this.mExportData = mExportData;
    this.mGuide = mGuide;
    this.mLastDay = mLastDay;
    this.mMemo = mMemo;
    this.mMoreDeviceSync = mMoreDeviceSync;
    this.mMyVip = mMyVip;
    this.mPersonalSetView = mPersonalSetView;
    this.mScheduleClass = mScheduleClass;
    this.mSeting = mSeting;
    this.mStrickClock = mStrickClock;
    this.mSyncCalendar = mSyncCalendar;
    this.mSystemRemind = mSystemRemind;
    this.mTomato = mTomato;
    this.mVipImg = mVipImg;
    this.mWidgets = mWidgets;
    this.mineTopLayout = mineTopLayout;
    this.moreApp = moreApp;
    this.norVipEnter = norVipEnter;
    this.norVipEnterImg = norVipEnterImg;
    this.norVipEnterRight = norVipEnterRight;
    this.norVipEnterSubTv = norVipEnterSubTv;
    this.norVipEnterTv = norVipEnterTv;
    this.notifyImg = notifyImg;
    this.openVipAcount = openVipAcount;
    this.originPrice = originPrice;
    this.originalVipPrice = originalVipPrice;
    this.personalSet = personalSet;
    this.priceLayoutInternation = priceLayoutInternation;
    this.pwdView = pwdView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.scheduleNum = scheduleNum;
    this.statisticsView = statisticsView;
    this.symbol = symbol;
    this.tempTest = tempTest;
    this.tvMineName = tvMineName;
    this.tvVipName = tvVipName;
    this.tvVipRenewal = tvVipRenewal;
    this.tvVipState = tvVipState;
    this.tvVipTime = tvVipTime;
    this.vipLayout = vipLayout;
  }

  /**
   * Meets the ViewBinding contract with the narrower MySwipeRefreshLayout return type, so callers
   * get the root as that class without a cast.
   */
  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's layout
   * attributes are not applied until the caller adds the view somewhere itself.
   */
  @NonNull
  public static FragmentMineMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which keeps the addView branch below
    // from running.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; a non-null parent supplies layout params for the root even
   * though the inflater is never told to attach.
   */
  @NonNull
  public static FragmentMineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the inflater returns the inflated root rather
    // than the parent; bind needs that root, and passing true here would hand bind the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_mine_main, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true,
    // because the addition happens first.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a MySwipeRefreshLayout holding all required
   * ids. Lookups run in a fixed order and stop at the first absent id, so when several views are
   * missing only one is reported, and no partly filled binding is returned.
   */
  @NonNull
  public static FragmentMineMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block, not a loop: each break jumps straight past the return to the code after the
    // block. The label and the later String local share the name missingId without conflict, since
    // Java keeps labels and variables in separate namespaces. id has no initial value, yet the
    // compiler accepts its use after the block because every break follows an assignment to it.
    missingId: {
      id = R.id.actDesc;
      // findChildViewById searches under rootView and returns null when no view has the id; the
      // result is cast to the declared type on assignment, so a view of a different class throws
      // ClassCastException here instead of reaching the null check.
      TextView actDesc = ViewBindings.findChildViewById(rootView, id);
      if (actDesc == null) {
        break missingId;
      }

      id = R.id.ai_schedule;
      // Fetched as a plain View because only its presence is checked here; typed access to the
      // row's children comes from the nested binding built on the next line.
      View aiSchedule = ViewBindings.findChildViewById(rootView, id);
      if (aiSchedule == null) {
        break missingId;
      }
      // The nested bind runs as soon as the row is found, before later ids are checked; any
      // exception it throws leaves this method directly, with no missingId report, since no catch
      // surrounds it.
      ItemHomeMineLabelBinding binding_aiSchedule = ItemHomeMineLabelBinding.bind(aiSchedule);

      id = R.id.allScheduleLayout;
      LinearLayout allScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (allScheduleLayout == null) {
        break missingId;
      }

      id = R.id.allTargetLayout;
      LinearLayout allTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (allTargetLayout == null) {
        break missingId;
      }

      id = R.id.civ_mine_icon;
      CircleRectImageView civMineIcon = ViewBindings.findChildViewById(rootView, id);
      if (civMineIcon == null) {
        break missingId;
      }

      id = R.id.curPrice;
      TextView curPrice = ViewBindings.findChildViewById(rootView, id);
      if (curPrice == null) {
        break missingId;
      }

      id = R.id.disVipEndTime;
      TextView disVipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (disVipEndTime == null) {
        break missingId;
      }

      id = R.id.discountVipBg;
      RoundedImageView discountVipBg = ViewBindings.findChildViewById(rootView, id);
      if (discountVipBg == null) {
        break missingId;
      }

      id = R.id.discountVipEnter;
      RelativeLayout discountVipEnter = ViewBindings.findChildViewById(rootView, id);
      if (discountVipEnter == null) {
        break missingId;
      }

      id = R.id.fl_new_card;
      FrameLayout flNewCard = ViewBindings.findChildViewById(rootView, id);
      if (flNewCard == null) {
        break missingId;
      }

      id = R.id.friendLayout;
      LinearLayout friendLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.friendNum;
      TextView friendNum = ViewBindings.findChildViewById(rootView, id);
      if (friendNum == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.imgVipRight;
      ImageView imgVipRight = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRight == null) {
        break missingId;
      }

      // Looked up as a TextView, so the element with this id must be a TextView or a subclass.
      id = R.id.iv_mine_top_bg;
      TextView ivMineTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineTopBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_top_img;
      ImageView ivMineTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineTopImg == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_Statistics;
      FrameLayout ivStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistics == null) {
        break missingId;
      }

      id = R.id.lifeEndTime;
      TextView lifeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (lifeEndTime == null) {
        break missingId;
      }

      id = R.id.lifeEventImg1;
      ImageView lifeEventImg1 = ViewBindings.findChildViewById(rootView, id);
      if (lifeEventImg1 == null) {
        break missingId;
      }

      id = R.id.lifeEventImg2;
      ImageView lifeEventImg2 = ViewBindings.findChildViewById(rootView, id);
      if (lifeEventImg2 == null) {
        break missingId;
      }

      id = R.id.lifeEventVipEnter;
      LinearLayout lifeEventVipEnter = ViewBindings.findChildViewById(rootView, id);
      if (lifeEventVipEnter == null) {
        break missingId;
      }

      id = R.id.lifeVipPrice;
      TextView lifeVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (lifeVipPrice == null) {
        break missingId;
      }

      id = R.id.ll_mine_login;
      LinearLayout llMineLogin = ViewBindings.findChildViewById(rootView, id);
      if (llMineLogin == null) {
        break missingId;
      }

      // A run of included rows starts here, each checked for presence and then wrapped at once;
      // their order in this method decides which id is reported when more than one is missing.
      id = R.id.mBirthDay;
      View mBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (mBirthDay == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mBirthDay = ItemHomeMineLabelBinding.bind(mBirthDay);

      id = R.id.mCommonProblem;
      View mCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (mCommonProblem == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mCommonProblem = ItemHomeMineLabelBinding.bind(mCommonProblem);

      id = R.id.mDiary;
      View mDiary = ViewBindings.findChildViewById(rootView, id);
      if (mDiary == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mDiary = ItemHomeMineLabelBinding.bind(mDiary);

      id = R.id.mExportData;
      View mExportData = ViewBindings.findChildViewById(rootView, id);
      if (mExportData == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mExportData = ItemHomeMineLabelBinding.bind(mExportData);

      id = R.id.mGuide;
      View mGuide = ViewBindings.findChildViewById(rootView, id);
      if (mGuide == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mGuide = ItemHomeMineLabelBinding.bind(mGuide);

      id = R.id.mLastDay;
      View mLastDay = ViewBindings.findChildViewById(rootView, id);
      if (mLastDay == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mLastDay = ItemHomeMineLabelBinding.bind(mLastDay);

      id = R.id.mMemo;
      View mMemo = ViewBindings.findChildViewById(rootView, id);
      if (mMemo == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mMemo = ItemHomeMineLabelBinding.bind(mMemo);

      id = R.id.mMoreDeviceSync;
      View mMoreDeviceSync = ViewBindings.findChildViewById(rootView, id);
      if (mMoreDeviceSync == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mMoreDeviceSync = ItemHomeMineLabelBinding.bind(mMoreDeviceSync);

      id = R.id.mMyVip;
      ConstraintLayout mMyVip = ViewBindings.findChildViewById(rootView, id);
      if (mMyVip == null) {
        break missingId;
      }

      id = R.id.mPersonalSetView;
      View mPersonalSetView = ViewBindings.findChildViewById(rootView, id);
      if (mPersonalSetView == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mPersonalSetView = ItemHomeMineLabelBinding.bind(mPersonalSetView);

      id = R.id.mScheduleClass;
      View mScheduleClass = ViewBindings.findChildViewById(rootView, id);
      if (mScheduleClass == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mScheduleClass = ItemHomeMineLabelBinding.bind(mScheduleClass);

      id = R.id.mSeting;
      View mSeting = ViewBindings.findChildViewById(rootView, id);
      if (mSeting == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mSeting = ItemHomeMineLabelBinding.bind(mSeting);

      id = R.id.mStrickClock;
      TextView mStrickClock = ViewBindings.findChildViewById(rootView, id);
      if (mStrickClock == null) {
        break missingId;
      }

      // Checked like the other rows, but the found view is wrapped by a different binding class on
      // the next line.
      id = R.id.mSyncCalendar;
      View mSyncCalendar = ViewBindings.findChildViewById(rootView, id);
      if (mSyncCalendar == null) {
        break missingId;
      }
      ItemHomeMineCalendarLabelBinding binding_mSyncCalendar = ItemHomeMineCalendarLabelBinding.bind(mSyncCalendar);

      id = R.id.mSystemRemind;
      View mSystemRemind = ViewBindings.findChildViewById(rootView, id);
      if (mSystemRemind == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mSystemRemind = ItemHomeMineLabelBinding.bind(mSystemRemind);

      id = R.id.mTomato;
      View mTomato = ViewBindings.findChildViewById(rootView, id);
      if (mTomato == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mTomato = ItemHomeMineLabelBinding.bind(mTomato);

      id = R.id.mVipImg;
      CircleRectImageView mVipImg = ViewBindings.findChildViewById(rootView, id);
      if (mVipImg == null) {
        break missingId;
      }

      id = R.id.mWidgets;
      View mWidgets = ViewBindings.findChildViewById(rootView, id);
      if (mWidgets == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_mWidgets = ItemHomeMineLabelBinding.bind(mWidgets);

      id = R.id.mineTopLayout;
      LinearLayout mineTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineTopLayout == null) {
        break missingId;
      }

      id = R.id.moreApp;
      LinearLayout moreApp = ViewBindings.findChildViewById(rootView, id);
      if (moreApp == null) {
        break missingId;
      }

      id = R.id.norVipEnter;
      ConstraintLayout norVipEnter = ViewBindings.findChildViewById(rootView, id);
      if (norVipEnter == null) {
        break missingId;
      }

      id = R.id.norVipEnterImg;
      ImageView norVipEnterImg = ViewBindings.findChildViewById(rootView, id);
      if (norVipEnterImg == null) {
        break missingId;
      }

      id = R.id.norVipEnterRight;
      ImageView norVipEnterRight = ViewBindings.findChildViewById(rootView, id);
      if (norVipEnterRight == null) {
        break missingId;
      }

      id = R.id.norVipEnterSubTv;
      TextView norVipEnterSubTv = ViewBindings.findChildViewById(rootView, id);
      if (norVipEnterSubTv == null) {
        break missingId;
      }

      id = R.id.norVipEnterTv;
      TextView norVipEnterTv = ViewBindings.findChildViewById(rootView, id);
      if (norVipEnterTv == null) {
        break missingId;
      }

      id = R.id.notifyImg;
      ImageView notifyImg = ViewBindings.findChildViewById(rootView, id);
      if (notifyImg == null) {
        break missingId;
      }

      id = R.id.openVipAcount;
      FrameLayout openVipAcount = ViewBindings.findChildViewById(rootView, id);
      if (openVipAcount == null) {
        break missingId;
      }

      id = R.id.originPrice;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.originalVipPrice;
      TextView originalVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalVipPrice == null) {
        break missingId;
      }

      id = R.id.personalSet;
      LinearLayout personalSet = ViewBindings.findChildViewById(rootView, id);
      if (personalSet == null) {
        break missingId;
      }

      id = R.id.priceLayoutInternation;
      LinearLayout priceLayoutInternation = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutInternation == null) {
        break missingId;
      }

      id = R.id.pwdView;
      View pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_pwdView = ItemHomeMineLabelBinding.bind(pwdView);

      // No lookup or null check for this field: the root itself is cast. A root of another class
      // throws ClassCastException here, but only after every earlier id was found, since any
      // earlier break skips this line; the same cast is repeated at the return.
      MySwipeRefreshLayout swipeRefreshLayout = (MySwipeRefreshLayout) rootView;

      // Lookups resume after the cast; a view missing from here on is still reported by name,
      // while a wrong root class would already have failed above.
      id = R.id.scheduleNum;
      TextView scheduleNum = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNum == null) {
        break missingId;
      }

      id = R.id.statisticsView;
      View statisticsView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsView == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_statisticsView = ItemHomeMineLabelBinding.bind(statisticsView);

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tempTest;
      TextView tempTest = ViewBindings.findChildViewById(rootView, id);
      if (tempTest == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tvVipName;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tvVipRenewal;
      TextView tvVipRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewal == null) {
        break missingId;
      }

      id = R.id.tv_vip_state;
      TextView tvVipState = ViewBindings.findChildViewById(rootView, id);
      if (tvVipState == null) {
        break missingId;
      }

      id = R.id.tvVipTime;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // The last required id; reaching the return below means every lookup in the block succeeded.
      id = R.id.vipLayout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Arguments go by position in the constructor's order. rootView is cast again for the first
      // argument, and swipeRefreshLayout, the same object, is passed later, so both fields end up
      // holding one view. Included rows are passed as their binding objects, not as the raw views
      // found above.
      return new FragmentMineMainBinding((MySwipeRefreshLayout) rootView, actDesc,
          binding_aiSchedule, allScheduleLayout, allTargetLayout, civMineIcon, curPrice,
          disVipEndTime, discountVipBg, discountVipEnter, flNewCard, friendLayout, friendNum, imgVip,
          imgVipRight, ivMineTopBg, ivMineTopImg, ivRedDot, ivRight, ivStatistics, lifeEndTime,
          lifeEventImg1, lifeEventImg2, lifeEventVipEnter, lifeVipPrice, llMineLogin,
          binding_mBirthDay, binding_mCommonProblem, binding_mDiary, binding_mExportData,
          binding_mGuide, binding_mLastDay, binding_mMemo, binding_mMoreDeviceSync, mMyVip,
          binding_mPersonalSetView, binding_mScheduleClass, binding_mSeting, mStrickClock,
          binding_mSyncCalendar, binding_mSystemRemind, binding_mTomato, mVipImg, binding_mWidgets,
          mineTopLayout, moreApp, norVipEnter, norVipEnterImg, norVipEnterRight, norVipEnterSubTv,
          norVipEnterTv, notifyImg, openVipAcount, originPrice, originalVipPrice, personalSet,
          priceLayoutInternation, binding_pwdView, swipeRefreshLayout, scheduleNum,
          binding_statisticsView, symbol, tempTest, tvMineName, tvVipName, tvVipRenewal, tvVipState,
          tvVipTime, vipLayout);
    }
    // Turns the failing numeric id into its full resource name, in the form "package:type/entry".
    // For example, a missing actDesc is reported as "com.calsavik.calendartime:id/actDesc".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the id that failed. For example, if the
    // mTomato row is absent, id is R.id.mTomato, the block exits at that check and skips all later
    // lookups, and the message ends with ":id/mTomato". The failure surfaces as a
    // NullPointerException, so callers catching another exception type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
