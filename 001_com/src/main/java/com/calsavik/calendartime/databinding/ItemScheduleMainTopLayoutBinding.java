/*
 * Gives typed access to the 21 views of the item_schedule_main_top_layout layout, whose root is a
 * FrameLayout. Both inflate overloads inflate that layout and pass its root to bind, which looks
 * up each child id in a fixed order. It returns a binding only when all lookups succeed and throws
 * a NullPointerException naming the first missing id otherwise. Unlike the other fields,
 * scheduleMainContainer is not searched for: bind takes it from the root view itself, so it and
 * rootView are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Once built, every field is non-null, and two of them, rootView and scheduleMainContainer, refer
 * to the root view.
 */
public final class ItemScheduleMainTopLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout to fill it, so any other root
   * class fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final ImageView isShareImg;

  /**
   * Typed as RelativeLayout despite the iv prefix, so ImageView methods such as setImageResource
   * are not available on it.
   */
  @NonNull
  public final RelativeLayout ivAimTargetStatistics;

  @NonNull
  public final ImageView ivDateNext;

  @NonNull
  public final ImageView ivDatePre;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivScheduleSort;

  @NonNull
  public final ImageView ivSearchSchedule;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivYearChange;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final ImageView mMonthViewChange;

  @NonNull
  public final TextView mRightGuide;

  @NonNull
  public final ImageView otherCountryTodayImage;

  /**
   * The same FrameLayout as rootView, since bind assigns the root view to both; changes through
   * either field affect one view.
   */
  @NonNull
  public final FrameLayout scheduleMainContainer;

  @NonNull
  public final FrameLayout scheduleMainTodayLayout;

  @NonNull
  public final TextView sharedNum;

  @NonNull
  public final ImageView titleLayoutBottom;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYearTime;

  public ItemScheduleMainTopLayoutBinding(@NonNull FrameLayout rootView, @NonNull View dot,
      @NonNull ImageView isShareImg, @NonNull RelativeLayout ivAimTargetStatistics,
      @NonNull ImageView ivDateNext, @NonNull ImageView ivDatePre, @NonNull ImageView ivSchedule,
      @NonNull ImageView ivScheduleSort, @NonNull ImageView ivSearchSchedule,
      @NonNull ImageView ivTag, @NonNull ImageView ivYearChange, @NonNull LinearLayout llDateTime,
      @NonNull LinearLayout llLabel, @NonNull ImageView mMonthViewChange,
      @NonNull TextView mRightGuide, @NonNull ImageView otherCountryTodayImage,
      @NonNull FrameLayout scheduleMainContainer, @NonNull FrameLayout scheduleMainTodayLayout,
      @NonNull TextView sharedNum, @NonNull ImageView titleLayoutBottom, @NonNull TextView tvToday,
      @NonNull TextView tvYearTime) {
    this.rootView = rootView;
    this.dot = dot;
    this.isShareImg = isShareImg;
    this.ivAimTargetStatistics = ivAimTargetStatistics;
    this.ivDateNext = ivDateNext;
    this.ivDatePre = ivDatePre;
    this.ivSchedule = ivSchedule;
    this.ivScheduleSort = ivScheduleSort;
    this.ivSearchSchedule = ivSearchSchedule;
    this.ivTag = ivTag;
    this.ivYearChange = ivYearChange;
    this.llDateTime = llDateTime;
    this.llLabel = llLabel;
    this.mMonthViewChange = mMonthViewChange;
    this.mRightGuide = mRightGuide;
    this.otherCountryTodayImage = otherCountryTodayImage;
    this.scheduleMainContainer = scheduleMainContainer;
    this.scheduleMainTodayLayout = scheduleMainTodayLayout;
    this.sharedNum = sharedNum;
    this.titleLayoutBottom = titleLayoutBottom;
    this.tvToday = tvToday;
    this.tvYearTime = tvYearTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done next and only on request, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_main_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a FrameLayout holding these ids, whether it came from inflate
   * or from elsewhere.
   */
  @NonNull
  public static ItemScheduleMainTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      // Lookups stop at the first miss; if both dot and tv_today were absent, only dot would be
      // named in the exception.
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.isShareImg;
      ImageView isShareImg = ViewBindings.findChildViewById(rootView, id);
      if (isShareImg == null) {
        break missingId;
      }

      id = R.id.iv_aim_target_statistics;
      // The generic lookup casts to the variable's type, so a view with this id of another class
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout ivAimTargetStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivAimTargetStatistics == null) {
        break missingId;
      }

      id = R.id.iv_date_next;
      ImageView ivDateNext = ViewBindings.findChildViewById(rootView, id);
      if (ivDateNext == null) {
        break missingId;
      }

      id = R.id.iv_date_pre;
      ImageView ivDatePre = ViewBindings.findChildViewById(rootView, id);
      if (ivDatePre == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.iv_schedule_sort;
      ImageView ivScheduleSort = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleSort == null) {
        break missingId;
      }

      id = R.id.iv_search_schedule;
      ImageView ivSearchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSchedule == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_year_change;
      ImageView ivYearChange = ViewBindings.findChildViewById(rootView, id);
      if (ivYearChange == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.mMonthViewChange;
      ImageView mMonthViewChange = ViewBindings.findChildViewById(rootView, id);
      if (mMonthViewChange == null) {
        break missingId;
      }

      id = R.id.mRightGuide;
      TextView mRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (mRightGuide == null) {
        break missingId;
      }

      id = R.id.otherCountryTodayImage;
      ImageView otherCountryTodayImage = ViewBindings.findChildViewById(rootView, id);
      if (otherCountryTodayImage == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view could not be found
      // that way; it is taken from rootView directly and cannot be missing.
      FrameLayout scheduleMainContainer = (FrameLayout) rootView;

      id = R.id.scheduleMainTodayLayout;
      FrameLayout scheduleMainTodayLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMainTodayLayout == null) {
        break missingId;
      }

      id = R.id.sharedNum;
      TextView sharedNum = ViewBindings.findChildViewById(rootView, id);
      if (sharedNum == null) {
        break missingId;
      }

      id = R.id.titleLayoutBottom;
      ImageView titleLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_year_time;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      // scheduleMainContainer and the cast rootView are the same object, passed into two
      // constructor positions.
      return new ItemScheduleMainTopLayoutBinding((FrameLayout) rootView, dot, isShareImg,
          ivAimTargetStatistics, ivDateNext, ivDatePre, ivSchedule, ivScheduleSort, ivSearchSchedule,
          ivTag, ivYearChange, llDateTime, llLabel, mMonthViewChange, mRightGuide,
          otherCountryTodayImage, scheduleMainContainer, scheduleMainTodayLayout, sharedNum,
          titleLayoutBottom, tvToday, tvYearTime);
    }
    // Converts the numeric id into its resource name so the message identifies which layout id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
