/*
 * Gives typed access to the views of the dialog_set_schedule_custom_repeat layout, so calling code
 * need not look each one up by ID. inflate builds the view tree from that layout and hands its
 * root to bind. bind resolves every required child ID in a fixed order, wraps the included bottom
 * bar in its own binding class, and passes the results to the constructor. The object holds only
 * final references into one view tree and carries no other state. If any required ID is absent,
 * bind throws rather than return a partly filled binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.calendarview.CalendarView;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

/**
 * Cannot change once built: every field is final and is set once by the constructor.
 */
public final class DialogSetScheduleCustomRepeatBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. bind passes the same object here and
   * to rootLayout, so the two fields always refer to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout appointDateType;

  @NonNull
  public final ImageView arrowImg;

  /**
   * Not a view but a second binding that wraps the included bottom bar, found by the bottom_opt
   * ID. The views inside that included layout are reached through its own fields.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomCancelAndConfirm;

  @NonNull
  public final TextView btnSubtypeDate;

  @NonNull
  public final TextView btnSubtypeWeek;

  @NonNull
  public final TextView btnSubtypeWorkday;

  @NonNull
  public final FrameLayout detailLayout;

  /**
   * First of seven ImageViews numbered 1 to 7. Each number pairs with the rlScheduleRepeatWeek
   * field of the same number, and both are looked up by IDs ending in that digit.
   */
  @NonNull
  public final ImageView ivScheduleRepeatWeek1;

  @NonNull
  public final ImageView ivScheduleRepeatWeek2;

  @NonNull
  public final ImageView ivScheduleRepeatWeek3;

  @NonNull
  public final ImageView ivScheduleRepeatWeek4;

  @NonNull
  public final ImageView ivScheduleRepeatWeek5;

  @NonNull
  public final ImageView ivScheduleRepeatWeek6;

  @NonNull
  public final ImageView ivScheduleRepeatWeek7;

  @NonNull
  public final LinearLayout llDateTime;

  /**
   * This is the project's own calendar widget from the widget.calendarview package, not the
   * platform android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView mCalendarView;

  /**
   * Same object as rootView. bind passes its one cast root for both constructor arguments, so
   * callers may use either name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView monthByDate;

  @NonNull
  public final ImageView monthLeft;

  @NonNull
  public final ImageView monthRight;

  @NonNull
  public final NestedScrollView nestedView;

  /**
   * otherWheel1 to otherWheel3 and the four wheel fields further down use the project's own
   * WheelView from widget.timepicker.view.
   */
  @NonNull
  public final WheelView otherWheel1;

  @NonNull
  public final WheelView otherWheel2;

  @NonNull
  public final WheelView otherWheel3;

  @NonNull
  public final LinearLayout repeatDateType;

  @NonNull
  public final TextView repeatTypeText;

  /**
   * First of seven row containers, paired by number with ivScheduleRepeatWeek1 to
   * ivScheduleRepeatWeek7.
   */
  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek1;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek2;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek3;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek4;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek5;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek6;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek7;

  @NonNull
  public final LinearLayout setRepeatTypeLayout;

  @NonNull
  public final LinearLayout skipHolidaysLayout;

  @NonNull
  public final LinearLayout skipWeekEndLayout;

  @NonNull
  public final LinearLayout subTypeLayout;

  @NonNull
  public final LinearLayout subtypeWheelLayout;

  @NonNull
  public final SwitchButton switchSkipHolidays;

  @NonNull
  public final SwitchButton switchSkipWeekend;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipTextAppoint;

  @NonNull
  public final TextView tvScheduleRepeatWeek;

  /**
   * Of the week rows, only the sixth has a numbered TextView binding. tvScheduleRepeatWeek has no
   * number and is looked up by its own separate ID.
   */
  @NonNull
  public final TextView tvScheduleRepeatWeek6;

  @NonNull
  public final TextView tvYearTime;

  @NonNull
  public final NestedScrollView weekDetail;

  @NonNull
  public final LinearLayout weekLayout;

  /**
   * wheel1Layout to wheel3Layout are FrameLayouts. This class binds the frames and the wheels as
   * separate fields and does not record which wheel sits in which frame.
   */
  @NonNull
  public final FrameLayout wheel1Layout;

  @NonNull
  public final FrameLayout wheel2Layout;

  @NonNull
  public final FrameLayout wheel3Layout;

  @NonNull
  public final WheelView wheelDayItem;

  @NonNull
  public final WheelView wheelIntervel;

  @NonNull
  public final WheelView wheelMonthItem;

  @NonNull
  public final WheelView wheelType;

  @NonNull
  public final LinearLayout yearDetail;

  /**
   * Takes every view already resolved, in the same order as the field declarations. The NonNull
   * annotations are hints for tools and are not checked when the code runs.
   */
  public DialogSetScheduleCustomRepeatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appointDateType, @NonNull ImageView arrowImg,
      @NonNull DialogBottomCancelAndConfirmBinding bottomCancelAndConfirm,
      @NonNull TextView btnSubtypeDate, @NonNull TextView btnSubtypeWeek,
      @NonNull TextView btnSubtypeWorkday, @NonNull FrameLayout detailLayout,
      @NonNull ImageView ivScheduleRepeatWeek1, @NonNull ImageView ivScheduleRepeatWeek2,
      @NonNull ImageView ivScheduleRepeatWeek3, @NonNull ImageView ivScheduleRepeatWeek4,
      @NonNull ImageView ivScheduleRepeatWeek5, @NonNull ImageView ivScheduleRepeatWeek6,
      @NonNull ImageView ivScheduleRepeatWeek7, @NonNull LinearLayout llDateTime,
      @NonNull CalendarView mCalendarView, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView monthByDate, @NonNull ImageView monthLeft,
      @NonNull ImageView monthRight, @NonNull NestedScrollView nestedView,
      @NonNull WheelView otherWheel1, @NonNull WheelView otherWheel2, @NonNull WheelView otherWheel3,
      @NonNull LinearLayout repeatDateType, @NonNull TextView repeatTypeText,
      @NonNull RelativeLayout rlScheduleRepeatWeek1, @NonNull RelativeLayout rlScheduleRepeatWeek2,
      @NonNull RelativeLayout rlScheduleRepeatWeek3, @NonNull RelativeLayout rlScheduleRepeatWeek4,
      @NonNull RelativeLayout rlScheduleRepeatWeek5, @NonNull RelativeLayout rlScheduleRepeatWeek6,
      @NonNull RelativeLayout rlScheduleRepeatWeek7, @NonNull LinearLayout setRepeatTypeLayout,
      @NonNull LinearLayout skipHolidaysLayout, @NonNull LinearLayout skipWeekEndLayout,
      @NonNull LinearLayout subTypeLayout, @NonNull LinearLayout subtypeWheelLayout,
      @NonNull SwitchButton switchSkipHolidays, @NonNull SwitchButton switchSkipWeekend,
      @NonNull TextView tipText, @NonNull TextView tipTextAppoint,
      @NonNull TextView tvScheduleRepeatWeek, @NonNull TextView tvScheduleRepeatWeek6,
      @NonNull TextView tvYearTime, @NonNull NestedScrollView weekDetail,
      @NonNull LinearLayout weekLayout, @NonNull FrameLayout wheel1Layout,
      @NonNull FrameLayout wheel2Layout, @NonNull FrameLayout wheel3Layout,
      @NonNull WheelView wheelDayItem, @NonNull WheelView wheelIntervel,
      @NonNull WheelView wheelMonthItem, @NonNull WheelView wheelType,
      @NonNull LinearLayout yearDetail) {
    // Plain assignments in parameter order, with no lookup or check. A caller other than bind has
    // to pass views from one inflated tree for the fields to describe a single screen.
    this.rootView = rootView;
    this.appointDateType = appointDateType;
    this.arrowImg = arrowImg;
    // The nested binding is stored whole rather than its root view, so its views stay reachable by
    // name.
    this.bottomCancelAndConfirm = bottomCancelAndConfirm;
    this.btnSubtypeDate = btnSubtypeDate;
    this.btnSubtypeWeek = btnSubtypeWeek;
    this.btnSubtypeWorkday = btnSubtypeWorkday;
    this.detailLayout = detailLayout;
    this.ivScheduleRepeatWeek1 = ivScheduleRepeatWeek1;
    this.ivScheduleRepeatWeek2 = ivScheduleRepeatWeek2;
    this.ivScheduleRepeatWeek3 = ivScheduleRepeatWeek3;
    this.ivScheduleRepeatWeek4 = ivScheduleRepeatWeek4;
    this.ivScheduleRepeatWeek5 = ivScheduleRepeatWeek5;
    this.ivScheduleRepeatWeek6 = ivScheduleRepeatWeek6;
    this.ivScheduleRepeatWeek7 = ivScheduleRepeatWeek7;
    this.llDateTime = llDateTime;
    this.mCalendarView = mCalendarView;
    this.rootLayout = rootLayout;
    this.monthByDate = monthByDate;
    this.monthLeft = monthLeft;
    this.monthRight = monthRight;
    this.nestedView = nestedView;
    this.otherWheel1 = otherWheel1;
    this.otherWheel2 = otherWheel2;
    this.otherWheel3 = otherWheel3;
    this.repeatDateType = repeatDateType;
    this.repeatTypeText = repeatTypeText;
    this.rlScheduleRepeatWeek1 = rlScheduleRepeatWeek1;
    this.rlScheduleRepeatWeek2 = rlScheduleRepeatWeek2;
    this.rlScheduleRepeatWeek3 = rlScheduleRepeatWeek3;
    this.rlScheduleRepeatWeek4 = rlScheduleRepeatWeek4;
    this.rlScheduleRepeatWeek5 = rlScheduleRepeatWeek5;
    this.rlScheduleRepeatWeek6 = rlScheduleRepeatWeek6;
    this.rlScheduleRepeatWeek7 = rlScheduleRepeatWeek7;
    this.setRepeatTypeLayout = setRepeatTypeLayout;
    this.skipHolidaysLayout = skipHolidaysLayout;
    this.skipWeekEndLayout = skipWeekEndLayout;
    this.subTypeLayout = subTypeLayout;
    this.subtypeWheelLayout = subtypeWheelLayout;
    this.switchSkipHolidays = switchSkipHolidays;
    this.switchSkipWeekend = switchSkipWeekend;
    this.tipText = tipText;
    this.tipTextAppoint = tipTextAppoint;
    this.tvScheduleRepeatWeek = tvScheduleRepeatWeek;
    this.tvScheduleRepeatWeek6 = tvScheduleRepeatWeek6;
    this.tvYearTime = tvYearTime;
    this.weekDetail = weekDetail;
    this.weekLayout = weekLayout;
    this.wheel1Layout = wheel1Layout;
    this.wheel2Layout = wheel2Layout;
    this.wheel3Layout = wheel3Layout;
    this.wheelDayItem = wheelDayItem;
    this.wheelIntervel = wheelIntervel;
    this.wheelMonthItem = wheelMonthItem;
    this.wheelType = wheelType;
    this.yearDetail = yearDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, a narrower type than the View the ViewBinding interface
    // declares, so callers can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static DialogSetScheduleCustomRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root then gets no layout params from a parent and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetScheduleCustomRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, LayoutInflater still uses it to
    // create layout params for the root. Attaching is done by hand below so that the View returned
    // is the layout's own root; when asked to attach, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_set_schedule_custom_repeat, parent, false);
    // Passing true for attachToParent needs a non-null parent. addView appends the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached on both paths. Its lookups search only below root, so attaching first does
    // not change what it finds.
    return bind(root);
  }

  /**
   * Entry point for a tree that is already inflated. rootView has to be the root of this layout,
   * because it is cast to LinearLayout and then searched for every ID.
   */
  @NonNull
  public static DialogSetScheduleCustomRepeatBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the block is left with this
    // value unchanged, so the error names that exact ID.
    int id;
    // Labeled block: each break missingId jumps past the return to the throw at the end, giving
    // one exit for every missing view. Lookups run in a fixed order and stop at the first gap. For
    // example, if both appointDateType and yearDetail were absent, only appointDateType would be
    // reported.
    missingId: {
      id = R.id.appointDateType;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches. The result is cast to the declared type at this
      // assignment. An ID placed on a view of another class therefore fails with
      // ClassCastException here, not with the missing-ID error.
      LinearLayout appointDateType = ViewBindings.findChildViewById(rootView, id);
      if (appointDateType == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      // The bottom bar is an included layout whose root carries bottom_opt. It is first found as a
      // plain View and only then wrapped.
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // Any exception thrown by DialogBottomCancelAndConfirmBinding.bind passes straight out of
      // this method. The missingId path covers only the lookups made in this block.
      DialogBottomCancelAndConfirmBinding bindingBottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.btn_subtype_date;
      TextView btnSubtypeDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtypeDate == null) {
        break missingId;
      }

      id = R.id.btn_subtype_week;
      TextView btnSubtypeWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtypeWeek == null) {
        break missingId;
      }

      id = R.id.btn_subtype_workday;
      TextView btnSubtypeWorkday = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtypeWorkday == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      FrameLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // The seven iv_schedule_repeat_week IDs are checked from 1 to 7, and the seven
      // rl_schedule_repeat_week IDs come later. A layout missing week 4 in both sets would report
      // iv_schedule_repeat_week4.
      id = R.id.iv_schedule_repeat_week1;
      ImageView ivScheduleRepeatWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek1 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week2;
      ImageView ivScheduleRepeatWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek2 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week3;
      ImageView ivScheduleRepeatWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek3 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week4;
      ImageView ivScheduleRepeatWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek4 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week5;
      ImageView ivScheduleRepeatWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek5 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week6;
      ImageView ivScheduleRepeatWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek6 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week7;
      ImageView ivScheduleRepeatWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek7 == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.mCalendarView;
      CalendarView mCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarView == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups resume after the root cast. That cast does not go through break missingId, so a
      // root that is not a LinearLayout would already have thrown ClassCastException.
      id = R.id.monthByDate;
      RecyclerView monthByDate = ViewBindings.findChildViewById(rootView, id);
      if (monthByDate == null) {
        break missingId;
      }

      id = R.id.monthLeft;
      ImageView monthLeft = ViewBindings.findChildViewById(rootView, id);
      if (monthLeft == null) {
        break missingId;
      }

      id = R.id.monthRight;
      ImageView monthRight = ViewBindings.findChildViewById(rootView, id);
      if (monthRight == null) {
        break missingId;
      }

      id = R.id.nestedView;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.otherWheel1;
      WheelView otherWheel1 = ViewBindings.findChildViewById(rootView, id);
      if (otherWheel1 == null) {
        break missingId;
      }

      id = R.id.otherWheel2;
      WheelView otherWheel2 = ViewBindings.findChildViewById(rootView, id);
      if (otherWheel2 == null) {
        break missingId;
      }

      id = R.id.otherWheel3;
      WheelView otherWheel3 = ViewBindings.findChildViewById(rootView, id);
      if (otherWheel3 == null) {
        break missingId;
      }

      id = R.id.repeatDateType;
      LinearLayout repeatDateType = ViewBindings.findChildViewById(rootView, id);
      if (repeatDateType == null) {
        break missingId;
      }

      id = R.id.repeatTypeText;
      TextView repeatTypeText = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeText == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week1;
      RelativeLayout rlScheduleRepeatWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek1 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week2;
      RelativeLayout rlScheduleRepeatWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek2 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week3;
      RelativeLayout rlScheduleRepeatWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek3 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week4;
      RelativeLayout rlScheduleRepeatWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek4 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week5;
      RelativeLayout rlScheduleRepeatWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek5 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week6;
      RelativeLayout rlScheduleRepeatWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek6 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week7;
      RelativeLayout rlScheduleRepeatWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek7 == null) {
        break missingId;
      }

      id = R.id.setRepeatTypeLayout;
      LinearLayout setRepeatTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setRepeatTypeLayout == null) {
        break missingId;
      }

      id = R.id.skipHolidaysLayout;
      LinearLayout skipHolidaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipHolidaysLayout == null) {
        break missingId;
      }

      id = R.id.skipWeekEndLayout;
      LinearLayout skipWeekEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipWeekEndLayout == null) {
        break missingId;
      }

      id = R.id.subTypeLayout;
      LinearLayout subTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTypeLayout == null) {
        break missingId;
      }

      id = R.id.subtypeWheelLayout;
      LinearLayout subtypeWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtypeWheelLayout == null) {
        break missingId;
      }

      // SwitchButton comes from the com.kyleduo.switchbutton library. These two fields use that
      // class's API, not the platform Switch.
      id = R.id.switch_skip_holidays;
      SwitchButton switchSkipHolidays = ViewBindings.findChildViewById(rootView, id);
      if (switchSkipHolidays == null) {
        break missingId;
      }

      id = R.id.switch_skip_weekend;
      SwitchButton switchSkipWeekend = ViewBindings.findChildViewById(rootView, id);
      if (switchSkipWeekend == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tipTextAppoint;
      TextView tipTextAppoint = ViewBindings.findChildViewById(rootView, id);
      if (tipTextAppoint == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_week;
      TextView tvScheduleRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatWeek == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_week6;
      TextView tvScheduleRepeatWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatWeek6 == null) {
        break missingId;
      }

      id = R.id.tvYearTime;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      id = R.id.weekDetail;
      NestedScrollView weekDetail = ViewBindings.findChildViewById(rootView, id);
      if (weekDetail == null) {
        break missingId;
      }

      id = R.id.weekLayout;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.wheel1Layout;
      FrameLayout wheel1Layout = ViewBindings.findChildViewById(rootView, id);
      if (wheel1Layout == null) {
        break missingId;
      }

      id = R.id.wheel2Layout;
      FrameLayout wheel2Layout = ViewBindings.findChildViewById(rootView, id);
      if (wheel2Layout == null) {
        break missingId;
      }

      id = R.id.wheel3Layout;
      FrameLayout wheel3Layout = ViewBindings.findChildViewById(rootView, id);
      if (wheel3Layout == null) {
        break missingId;
      }

      id = R.id.wheelDayItem;
      WheelView wheelDayItem = ViewBindings.findChildViewById(rootView, id);
      if (wheelDayItem == null) {
        break missingId;
      }

      id = R.id.wheelIntervel;
      WheelView wheelIntervel = ViewBindings.findChildViewById(rootView, id);
      if (wheelIntervel == null) {
        break missingId;
      }

      id = R.id.wheelMonthItem;
      WheelView wheelMonthItem = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonthItem == null) {
        break missingId;
      }

      id = R.id.wheelType;
      WheelView wheelType = ViewBindings.findChildViewById(rootView, id);
      if (wheelType == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required ID was resolved.
      id = R.id.yearDetail;
      LinearLayout yearDetail = ViewBindings.findChildViewById(rootView, id);
      if (yearDetail == null) {
        break missingId;
      }

      // rootLayout is passed twice, once for rootView and once for the rootLayout field. Arguments
      // must match the constructor's parameter order exactly. Many arguments share a type, so a
      // swap would still compile but bind views to the wrong fields.
      return new DialogSetScheduleCustomRepeatBinding(rootLayout, appointDateType,
          arrowImg, bindingBottomOpt, btnSubtypeDate, btnSubtypeWeek, btnSubtypeWorkday,
          detailLayout, ivScheduleRepeatWeek1, ivScheduleRepeatWeek2, ivScheduleRepeatWeek3,
          ivScheduleRepeatWeek4, ivScheduleRepeatWeek5, ivScheduleRepeatWeek6,
          ivScheduleRepeatWeek7, llDateTime, mCalendarView, rootLayout, monthByDate, monthLeft,
          monthRight, nestedView, otherWheel1, otherWheel2, otherWheel3, repeatDateType,
          repeatTypeText, rlScheduleRepeatWeek1, rlScheduleRepeatWeek2, rlScheduleRepeatWeek3,
          rlScheduleRepeatWeek4, rlScheduleRepeatWeek5, rlScheduleRepeatWeek6, rlScheduleRepeatWeek7,
          setRepeatTypeLayout, skipHolidaysLayout, skipWeekEndLayout, subTypeLayout,
          subtypeWheelLayout, switchSkipHolidays, switchSkipWeekend, tipText, tipTextAppoint,
          tvScheduleRepeatWeek, tvScheduleRepeatWeek6, tvYearTime, weekDetail, weekLayout,
          wheel1Layout, wheel2Layout, wheel3Layout, wheelDayItem, wheelIntervel, wheelMonthItem,
          wheelType, yearDetail);
    }
    // Reached only through break missingId. getResourceName turns the numeric ID into its
    // package:type/entry name for the message. It throws Resources.NotFoundException itself if
    // these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a required view that the layout lacks. Nothing here catches
    // it, so callers of inflate or bind receive it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
