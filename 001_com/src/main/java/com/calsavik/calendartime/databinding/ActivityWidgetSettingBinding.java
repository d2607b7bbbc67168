/*
 * Holds typed references to the views of the widget-setting screen, so callers can use them
 * without repeated lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_widget_setting and passes the result to bind, or from bind directly on a view
 * tree that is already inflated. bind looks up each required child by id in a fixed order and
 * wraps the titleLayout child in its own ItemCommonTransTitleBinding. It then hands everything to
 * the constructor, which only stores the references. If any id is absent, bind throws instead of
 * returning a partly filled object, so no view stored from a lookup is null.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.weekview.WidgetPreviewFrameLayout;

import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * Instances are fixed holders: every field is public and final and is set once by the constructor.
 * Pointing at a different view tree therefore needs a new binding, usually from bind.
 */
public final class ActivityWidgetSettingBinding implements ViewBinding {
  /**
   * Top of the bound tree, and the value getRoot returns. bind fills both this field and
   * rootLayout with the same object, so the two names always refer to one view.
   */
  @NonNull
  public final SkinCompatFrameLayout rootView;

  /**
   * Unlike the other fields, this name starts with a capital letter, matching
   * R.id.TextColorContent exactly. The field and its lookup in bind must be renamed together.
   */
  @NonNull
  public final LinearLayout TextColorContent;

  @NonNull
  public final SkinCompatTextView bgAlphaNum;

  @NonNull
  public final LinearLayout bgContent;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final LinearLayout bigIconLayout;

  @NonNull
  public final LinearLayout bigSizeLayout;

  @NonNull
  public final SkinCompatTextView blackText;

  @NonNull
  public final ImageView checkBlack;

  @NonNull
  public final ImageView checkWhite;

  /**
   * Declared as plain View, so bind accepts a view of any class under R.id.completeBtn. Code that
   * needs a more specific type must cast it.
   */
  @NonNull
  public final View completeBtn;

  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final LinearLayout finishSchedule;

  @NonNull
  public final SwitchButton finishScheduleSwitch;

  /**
   * Looked up by R.id.font_big, not by an id matching the field name. fontNormal (R.id.font_nor)
   * and statusBarInside (R.id.status_bar_inside) differ the same way, so search by those ids when
   * tracing these fields back to the layout.
   */
  @NonNull
  public final SkinCompatTextView fontBig;

  @NonNull
  public final SkinCompatTextView fontNormal;

  @NonNull
  public final SkinCompatTextView fontSet;

  @NonNull
  public final SkinCompatLinearLayout fontSizeBar;

  @NonNull
  public final LinearLayout lastDayLayout;

  @NonNull
  public final SkinCompatTextView lastDayTitle;

  @NonNull
  public final ImageView mBigWidgetContent;

  @NonNull
  public final ImageView mSmallWidgetContent;

  @NonNull
  public final SwitchButton nightSwitch;

  @NonNull
  public final FrameLayout preView;

  @NonNull
  public final LinearLayout previewBottom;

  @NonNull
  public final WidgetPreviewFrameLayout previewLayout;

  /**
   * Never looked up by id: bind casts the root itself into this field, so it is the same object as
   * rootView and getRoot.
   */
  @NonNull
  public final SkinCompatFrameLayout rootLayout;

  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final SkinCompatLinearLayout scheduleShowRule;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SeekBar seekBarView;

  @NonNull
  public final SkinCompatLinearLayout setLastDay;

  @NonNull
  public final SkinCompatTextView showCurDay;

  @NonNull
  public final SkinCompatTextView showCurMonth;

  @NonNull
  public final SkinCompatTextView showCurWeek;

  @NonNull
  public final SkinCompatTextView showFuture7Day;

  @NonNull
  public final SkinCompatTextView showNatureWeek;

  @NonNull
  public final LinearLayout showSettingLayout;

  @NonNull
  public final LinearLayout smallSizeLayout;

  @NonNull
  public final View statusBarInside;

  @NonNull
  public final LinearLayout tagChooseLayout;

  @NonNull
  public final SkinCompatTextView tagChooseStr;

  @NonNull
  public final SwitchButton tagetCompletedSwitch;

  @NonNull
  public final LinearLayout targetThemeLayout;

  @NonNull
  public final LinearLayout tempSmallIcon;

  @NonNull
  public final LinearLayout textColorLayout;

  @NonNull
  public final LinearLayout themeContent;

  /**
   * Holds a nested binding rather than a view. bind builds it from the child found at
   * R.id.titleLayout, and the title's own views are reached through this object instead of through
   * fields here.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  @NonNull
  public final TextView topBack;

  @NonNull
  public final SkinCompatLinearLayout weekShowRule;

  @NonNull
  public final SkinCompatTextView whiteText;

  @NonNull
  public final FrameLayout widgetDarkTheme;

  @NonNull
  public final FrameLayout widgetWhiteTheme;

  public ActivityWidgetSettingBinding(@NonNull SkinCompatFrameLayout rootView,
      @NonNull LinearLayout TextColorContent, @NonNull SkinCompatTextView bgAlphaNum,
      @NonNull LinearLayout bgContent, @NonNull ImageView bgImg,
      @NonNull LinearLayout bigIconLayout, @NonNull LinearLayout bigSizeLayout,
      @NonNull SkinCompatTextView blackText, @NonNull ImageView checkBlack,
      @NonNull ImageView checkWhite, @NonNull View completeBtn,
      @NonNull LinearLayout completedLayout, @NonNull LinearLayout finishSchedule,
      @NonNull SwitchButton finishScheduleSwitch, @NonNull SkinCompatTextView fontBig,
      @NonNull SkinCompatTextView fontNormal, @NonNull SkinCompatTextView fontSet,
      @NonNull SkinCompatLinearLayout fontSizeBar, @NonNull LinearLayout lastDayLayout,
      @NonNull SkinCompatTextView lastDayTitle, @NonNull ImageView mBigWidgetContent,
      @NonNull ImageView mSmallWidgetContent, @NonNull SwitchButton nightSwitch,
      @NonNull FrameLayout preView, @NonNull LinearLayout previewBottom,
      @NonNull WidgetPreviewFrameLayout previewLayout, @NonNull SkinCompatFrameLayout rootLayout,
      @NonNull LinearLayout ruleLayout, @NonNull SkinCompatLinearLayout scheduleShowRule,
      @NonNull NestedScrollView scrollView, @NonNull SeekBar seekBarView,
      @NonNull SkinCompatLinearLayout setLastDay, @NonNull SkinCompatTextView showCurDay,
      @NonNull SkinCompatTextView showCurMonth, @NonNull SkinCompatTextView showCurWeek,
      @NonNull SkinCompatTextView showFuture7Day, @NonNull SkinCompatTextView showNatureWeek,
      @NonNull LinearLayout showSettingLayout, @NonNull LinearLayout smallSizeLayout,
      @NonNull View statusBarInside, @NonNull LinearLayout tagChooseLayout,
      @NonNull SkinCompatTextView tagChooseStr, @NonNull SwitchButton tagetCompletedSwitch,
      @NonNull LinearLayout targetThemeLayout, @NonNull LinearLayout tempSmallIcon,
      @NonNull LinearLayout textColorLayout, @NonNull LinearLayout themeContent,
      @NonNull ItemCommonTransTitleBinding titleLayout, @NonNull TextView topBack,
      @NonNull SkinCompatLinearLayout weekShowRule, @NonNull SkinCompatTextView whiteText,
      @NonNull FrameLayout widgetDarkTheme, @NonNull FrameLayout widgetWhiteTheme) {
    // Each argument is stored as given, so the fields refer to the live views in the tree, and
    // changes made through a field show on screen.
    this.rootView = rootView;
    this.TextColorContent = TextColorContent;
    this.bgAlphaNum = bgAlphaNum;
    this.bgContent = bgContent;
    this.bgImg = bgImg;
    this.bigIconLayout = bigIconLayout;
    this.bigSizeLayout = bigSizeLayout;
    this.blackText = blackText;
    this.checkBlack = checkBlack;
    this.checkWhite = checkWhite;
    this.completeBtn = completeBtn;
    this.completedLayout = completedLayout;
    this.finishSchedule = finishSchedule;
    this.finishScheduleSwitch = finishScheduleSwitch;
    this.fontBig = fontBig;
    this.fontNormal = fontNormal;
    this.fontSet = fontSet;
    this.fontSizeBar = fontSizeBar;
    this.lastDayLayout = lastDayLayout;
    this.lastDayTitle = lastDayTitle;
    this.mBigWidgetContent = mBigWidgetContent;
    this.mSmallWidgetContent = mSmallWidgetContent;
    this.nightSwitch = nightSwitch;
    this.preView = preView;
    this.previewBottom = previewBottom;
    this.previewLayout = previewLayout;
    this.rootLayout = rootLayout;
    this.ruleLayout = ruleLayout;
    this.scheduleShowRule = scheduleShowRule;
    this.scrollView = scrollView;
    this.seekBarView = seekBarView;
    this.setLastDay = setLastDay;
    this.showCurDay = showCurDay;
    this.showCurMonth = showCurMonth;
    this.showCurWeek = showCurWeek;
    this.showFuture7Day = showFuture7Day;
    this.showNatureWeek = showNatureWeek;
    this.showSettingLayout = showSettingLayout;
    this.smallSizeLayout = smallSizeLayout;
    this.statusBarInside = statusBarInside;
    this.tagChooseLayout = tagChooseLayout;
    this.tagChooseStr = tagChooseStr;
    this.tagetCompletedSwitch = tagetCompletedSwitch;
    this.targetThemeLayout = targetThemeLayout;
    this.tempSmallIcon = tempSmallIcon;
    this.textColorLayout = textColorLayout;
    this.themeContent = themeContent;
    this.titleLayout = titleLayout;
    this.topBack = topBack;
    this.weekShowRule = weekShowRule;
    this.whiteText = whiteText;
    this.widgetDarkTheme = widgetDarkTheme;
    this.widgetWhiteTheme = widgetWhiteTheme;
  }

  @Override
  @NonNull
  public SkinCompatFrameLayout getRoot() {
    // Returns the object also held in rootLayout, which is the view that bind searched.
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater has no container
   * from which to build layout params for the root. The root comes back detached, and the caller
   * sets its params when adding it.
   */
  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachment is requested. That way
    // LayoutInflater returns the layout's own root instead of parent, which bind needs. Passing
    // parent still lets the root get layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_widget_setting, parent, false);
    // The view is added before bind runs. If bind then throws for a missing id, the inflated tree
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry every id below. The root itself must be a
   * SkinCompatFrameLayout, because it is cast both into rootLayout and for the constructor call.
   * The search fails on the first missing view in the order written here.
   */
  @NonNull
  public static ActivityWidgetSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can read the last id tried,
    // which is the one whose view was not found.
    int id;
    // A labeled block, not a loop. Each break missingId jumps past the closing brace, skipping
    // every later lookup and the return, so only a run in which every lookup succeeds reaches the
    // constructor call.
    missingId: {
      id = R.id.TextColorContent;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException here instead of being
      // reported as missing.
      LinearLayout TextColorContent = ViewBindings.findChildViewById(rootView, id);
      if (TextColorContent == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if both bgAlphaNum and bgImg are absent, only
      // bgAlphaNum is reported, and bgImg is reported on a later run once bgAlphaNum is restored.
      id = R.id.bgAlphaNum;
      SkinCompatTextView bgAlphaNum = ViewBindings.findChildViewById(rootView, id);
      if (bgAlphaNum == null) {
        break missingId;
      }

      id = R.id.bgContent;
      LinearLayout bgContent = ViewBindings.findChildViewById(rootView, id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.bigIconLayout;
      LinearLayout bigIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigIconLayout == null) {
        break missingId;
      }

      id = R.id.bigSizeLayout;
      LinearLayout bigSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigSizeLayout == null) {
        break missingId;
      }

      id = R.id.blackText;
      SkinCompatTextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.checkBlack;
      ImageView checkBlack = ViewBindings.findChildViewById(rootView, id);
      if (checkBlack == null) {
        break missingId;
      }

      id = R.id.checkWhite;
      ImageView checkWhite = ViewBindings.findChildViewById(rootView, id);
      if (checkWhite == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      View completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.completedLayout;
      LinearLayout completedLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedLayout == null) {
        break missingId;
      }

      id = R.id.finishSchedule;
      LinearLayout finishSchedule = ViewBindings.findChildViewById(rootView, id);
      if (finishSchedule == null) {
        break missingId;
      }

      id = R.id.finishScheduleSwitch;
      SwitchButton finishScheduleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (finishScheduleSwitch == null) {
        break missingId;
      }

      id = R.id.font_big;
      SkinCompatTextView fontBig = ViewBindings.findChildViewById(rootView, id);
      if (fontBig == null) {
        break missingId;
      }

      id = R.id.font_nor;
      SkinCompatTextView fontNormal = ViewBindings.findChildViewById(rootView, id);
      if (fontNormal == null) {
        break missingId;
      }

      id = R.id.fontSet;
      SkinCompatTextView fontSet = ViewBindings.findChildViewById(rootView, id);
      if (fontSet == null) {
        break missingId;
      }

      id = R.id.fontSizeBar;
      SkinCompatLinearLayout fontSizeBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeBar == null) {
        break missingId;
      }

      id = R.id.lastDayLayout;
      LinearLayout lastDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastDayLayout == null) {
        break missingId;
      }

      id = R.id.lastDayTitle;
      SkinCompatTextView lastDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastDayTitle == null) {
        break missingId;
      }

      id = R.id.mBigWidgetContent;
      ImageView mBigWidgetContent = ViewBindings.findChildViewById(rootView, id);
      if (mBigWidgetContent == null) {
        break missingId;
      }

      id = R.id.mSmallWidgetContent;
      ImageView mSmallWidgetContent = ViewBindings.findChildViewById(rootView, id);
      if (mSmallWidgetContent == null) {
        break missingId;
      }

      id = R.id.nightSwitch;
      SwitchButton nightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightSwitch == null) {
        break missingId;
      }

      id = R.id.preView;
      FrameLayout preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.previewBottom;
      LinearLayout previewBottom = ViewBindings.findChildViewById(rootView, id);
      if (previewBottom == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      // The layout must place a WidgetPreviewFrameLayout at this id. A plain FrameLayout there
      // would fail the cast on assignment, not the null check.
      WidgetPreviewFrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // Cast directly rather than looked up, and only after every earlier lookup has succeeded. A
      // root of the wrong class throws ClassCastException here. If an earlier id is missing, the
      // break skips this line, so the missing id is reported first.
      SkinCompatFrameLayout rootLayout = (SkinCompatFrameLayout) rootView;

      id = R.id.ruleLayout;
      LinearLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.scheduleShowRule;
      SkinCompatLinearLayout scheduleShowRule = ViewBindings.findChildViewById(rootView, id);
      if (scheduleShowRule == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBarView;
      SeekBar seekBarView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarView == null) {
        break missingId;
      }

      id = R.id.setLastDay;
      SkinCompatLinearLayout setLastDay = ViewBindings.findChildViewById(rootView, id);
      if (setLastDay == null) {
        break missingId;
      }

      id = R.id.showCurDay;
      SkinCompatTextView showCurDay = ViewBindings.findChildViewById(rootView, id);
      if (showCurDay == null) {
        break missingId;
      }

      id = R.id.showCurMonth;
      SkinCompatTextView showCurMonth = ViewBindings.findChildViewById(rootView, id);
      if (showCurMonth == null) {
        break missingId;
      }

      id = R.id.showCurWeek;
      SkinCompatTextView showCurWeek = ViewBindings.findChildViewById(rootView, id);
      if (showCurWeek == null) {
        break missingId;
      }

      id = R.id.showFuture7Day;
      SkinCompatTextView showFuture7Day = ViewBindings.findChildViewById(rootView, id);
      if (showFuture7Day == null) {
        break missingId;
      }

      id = R.id.showNatureWeek;
      SkinCompatTextView showNatureWeek = ViewBindings.findChildViewById(rootView, id);
      if (showNatureWeek == null) {
        break missingId;
      }

      id = R.id.showSettingLayout;
      LinearLayout showSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (showSettingLayout == null) {
        break missingId;
      }

      id = R.id.smallSizeLayout;
      LinearLayout smallSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallSizeLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_inside;
      View statusBarInside = ViewBindings.findChildViewById(rootView, id);
      if (statusBarInside == null) {
        break missingId;
      }

      id = R.id.tagChooseLayout;
      LinearLayout tagChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagChooseLayout == null) {
        break missingId;
      }

      id = R.id.tagChooseStr;
      SkinCompatTextView tagChooseStr = ViewBindings.findChildViewById(rootView, id);
      if (tagChooseStr == null) {
        break missingId;
      }

      id = R.id.tagetCompletedSwitch;
      SwitchButton tagetCompletedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tagetCompletedSwitch == null) {
        break missingId;
      }

      id = R.id.targetThemeLayout;
      LinearLayout targetThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetThemeLayout == null) {
        break missingId;
      }

      id = R.id.tempSmallIcon;
      LinearLayout tempSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempSmallIcon == null) {
        break missingId;
      }

      id = R.id.textColorLayout;
      LinearLayout textColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (textColorLayout == null) {
        break missingId;
      }

      id = R.id.themeContent;
      LinearLayout themeContent = ViewBindings.findChildViewById(rootView, id);
      if (themeContent == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Kept as a plain View because only the nested binding built from it is stored, not the view
      // itself.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the title view is found, before topBack and the later
      // lookups. Any exception raised inside it propagates from this call, ahead of any missing
      // view further down the list.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.topBack;
      TextView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.weekShowRule;
      SkinCompatLinearLayout weekShowRule = ViewBindings.findChildViewById(rootView, id);
      if (weekShowRule == null) {
        break missingId;
      }

      id = R.id.whiteText;
      SkinCompatTextView whiteText = ViewBindings.findChildViewById(rootView, id);
      if (whiteText == null) {
        break missingId;
      }

      id = R.id.widgetDarkTheme;
      FrameLayout widgetDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (widgetDarkTheme == null) {
        break missingId;
      }

      id = R.id.widgetWhiteTheme;
      FrameLayout widgetWhiteTheme = ViewBindings.findChildViewById(rootView, id);
      if (widgetWhiteTheme == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument positions must follow the
      // constructor's parameter list, so adding a view means updating the field, the constructor,
      // the lookup sequence and this call together.
      return new ActivityWidgetSettingBinding((SkinCompatFrameLayout) rootView, TextColorContent,
          bgAlphaNum, bgContent, bgImg, bigIconLayout, bigSizeLayout, blackText, checkBlack,
          checkWhite, completeBtn, completedLayout, finishSchedule, finishScheduleSwitch, fontBig,
          fontNormal, fontSet, fontSizeBar, lastDayLayout, lastDayTitle, mBigWidgetContent,
          mSmallWidgetContent, nightSwitch, preView, previewBottom, previewLayout, rootLayout,
          ruleLayout, scheduleShowRule, scrollView, seekBarView, setLastDay, showCurDay,
          showCurMonth, showCurWeek, showFuture7Day, showNatureWeek, showSettingLayout,
          smallSizeLayout, statusBarInside, tagChooseLayout, tagChooseStr, tagetCompletedSwitch,
          targetThemeLayout, tempSmallIcon, textColorLayout, themeContent, binding_titleLayout,
          topBack, weekShowRule, whiteText, widgetDarkTheme, widgetWhiteTheme);
    }
    // Reached only after a break, with id set to the first view that was missing. getResourceName
    // gives the full "package:type/entry" form. For example, a missing bgImg reports
    // "com.calsavik.calendartime:id/bgImg".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes through inflate to that method's caller
    // without being declared. The message carries the resource name, so the absent view can be
    // located in the layout file by its id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
