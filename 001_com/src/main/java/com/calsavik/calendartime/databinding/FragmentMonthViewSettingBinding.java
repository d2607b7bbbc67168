/*
 * Binds the views of the month-view settings layout to typed final fields, so callers reach each
 * child without repeated lookups. Both inflate overloads build fragment_month_view_setting and
 * hand its root to bind. bind resolves every required child by id and wraps thirteen label rows in
 * ItemMineLabelBinding and the title bar in ItemCommonTitleBinding, then passes everything to the
 * constructor. An absent child ends the lookup with a NullPointerException naming that resource,
 * so an instance exists only once every field is filled. Apart from these references an instance
 * holds no state.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentMonthViewSettingBinding implements ViewBinding {
  @NonNull
  public final TextView circleBg;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * This field and the other m-prefixed fields hold binding objects built from each included row's
   * root view, not the row view itself.
   */
  @NonNull
  public final ItemMineLabelBinding mBirthday;

  @NonNull
  public final ItemMineLabelBinding mDisplayCourse;

  @NonNull
  public final ItemMineLabelBinding mDisplayMemo;

  @NonNull
  public final ItemMineLabelBinding mLastDay;

  @NonNull
  public final ItemMineLabelBinding mLunar;

  @NonNull
  public final ItemMineLabelBinding mMonthBg;

  @NonNull
  public final ItemMineLabelBinding mMonthBgDel;

  @NonNull
  public final ItemMineLabelBinding mNoteDiary;

  @NonNull
  public final ItemMineLabelBinding mSchedule;

  @NonNull
  public final ItemMineLabelBinding mScheduleFinished;

  @NonNull
  public final ItemMineLabelBinding mScheduleUncoming;

  @NonNull
  public final ItemMineLabelBinding mShowWeek;

  @NonNull
  public final ItemMineLabelBinding mTarget;

  @NonNull
  public final LinearLayout newViewBg;

  @NonNull
  public final LinearLayout setViewBg;

  /**
   * Bound from the view with id top_bar and wrapped in its own binding.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LinearLayout viewBgLayout;

  /**
   * The inflated top-level view, which getRoot returns; bind obtains it by casting rootView, so
   * the layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Only stores references and runs no null checks, so the NonNull promise on the fields holds
   * only when the constructor is called from bind. Thirteen parameters share the
   * ItemMineLabelBinding type, so swapping two of them in bind's call would still compile but
   * would attach the wrong rows.
   */
  public FragmentMonthViewSettingBinding(@NonNull LinearLayout root, @NonNull TextView circleBg,
      @NonNull ImageView ivRight2, @NonNull ImageView ivRightArrow,
      @NonNull ItemMineLabelBinding mBirthday, @NonNull ItemMineLabelBinding mDisplayCourse,
      @NonNull ItemMineLabelBinding mDisplayMemo, @NonNull ItemMineLabelBinding mLastDay,
      @NonNull ItemMineLabelBinding mLunar, @NonNull ItemMineLabelBinding mMonthBg,
      @NonNull ItemMineLabelBinding mMonthBgDel, @NonNull ItemMineLabelBinding mNoteDiary,
      @NonNull ItemMineLabelBinding mSchedule, @NonNull ItemMineLabelBinding mScheduleFinished,
      @NonNull ItemMineLabelBinding mScheduleUncoming, @NonNull ItemMineLabelBinding mShowWeek,
      @NonNull ItemMineLabelBinding mTarget, @NonNull LinearLayout newViewBg,
      @NonNull LinearLayout setViewBg, @NonNull ItemCommonTitleBinding topBar,
      @NonNull TextView tvDesc, @NonNull LinearLayout viewBgLayout) {
    this.root = root;
    this.circleBg = circleBg;
    this.ivRight2 = ivRight2;
    this.ivRightArrow = ivRightArrow;
    this.mBirthday = mBirthday;
    this.mDisplayCourse = mDisplayCourse;
    this.mDisplayMemo = mDisplayMemo;
    this.mLastDay = mLastDay;
    this.mLunar = mLunar;
    this.mMonthBg = mMonthBg;
    this.mMonthBgDel = mMonthBgDel;
    this.mNoteDiary = mNoteDiary;
    this.mSchedule = mSchedule;
    this.mScheduleFinished = mScheduleFinished;
    this.mScheduleUncoming = mScheduleUncoming;
    this.mShowWeek = mShowWeek;
    this.mTarget = mTarget;
    this.newViewBg = newViewBg;
    this.setViewBg = setViewBg;
    this.topBar = topBar;
    this.tvDesc = tvDesc;
    this.viewBgLayout = viewBgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMonthViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached to anything and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // false so the call returns the layout root itself, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_month_view_setting, parent, false);
    // A true attachToParent requires a non-null parent because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthViewSettingBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after a break id still holds the id of the child
    // that was not found.
    int id;
    // Any break leaves this labeled block, skipping the return and falling through to the error
    // path below; the block can end normally only through its return.
    missingId: {
      // The lookup order decides which id gets reported: if circleBg and tvDesc are both absent,
      // the exception names circleBg, because the lookup stops at the first failure.
      id = R.id.circleBg;
      TextView circleBg = ViewBindings.findChildViewById(rootView, id);
      if (circleBg == null) {
        break missingId;
      }

      // The layout id iv_right2 is stored in the field ivRight2; the id and the field name differ
      // in case style.
      id = R.id.iv_right2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.mBirthday;
      // Included rows are found as plain View because the row binding, not this class, types their
      // contents.
      View mBirthday = ViewBindings.findChildViewById(rootView, id);
      if (mBirthday == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ItemMineLabelBinding.bind never receives
      // null from here.
      ItemMineLabelBinding binding_mBirthday = ItemMineLabelBinding.bind(mBirthday);

      id = R.id.mDisplayCourse;
      View mDisplayCourse = ViewBindings.findChildViewById(rootView, id);
      if (mDisplayCourse == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mDisplayCourse = ItemMineLabelBinding.bind(mDisplayCourse);

      id = R.id.mDisplayMemo;
      View mDisplayMemo = ViewBindings.findChildViewById(rootView, id);
      if (mDisplayMemo == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mDisplayMemo = ItemMineLabelBinding.bind(mDisplayMemo);

      id = R.id.mLastDay;
      View mLastDay = ViewBindings.findChildViewById(rootView, id);
      if (mLastDay == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mLastDay = ItemMineLabelBinding.bind(mLastDay);

      id = R.id.mLunar;
      View mLunar = ViewBindings.findChildViewById(rootView, id);
      if (mLunar == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mLunar = ItemMineLabelBinding.bind(mLunar);

      id = R.id.mMonthBg;
      View mMonthBg = ViewBindings.findChildViewById(rootView, id);
      if (mMonthBg == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mMonthBg = ItemMineLabelBinding.bind(mMonthBg);

      id = R.id.mMonthBgDel;
      View mMonthBgDel = ViewBindings.findChildViewById(rootView, id);
      if (mMonthBgDel == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mMonthBgDel = ItemMineLabelBinding.bind(mMonthBgDel);

      id = R.id.mNoteDiary;
      View mNoteDiary = ViewBindings.findChildViewById(rootView, id);
      if (mNoteDiary == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mNoteDiary = ItemMineLabelBinding.bind(mNoteDiary);

      id = R.id.mSchedule;
      View mSchedule = ViewBindings.findChildViewById(rootView, id);
      if (mSchedule == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mSchedule = ItemMineLabelBinding.bind(mSchedule);

      id = R.id.mScheduleFinished;
      View mScheduleFinished = ViewBindings.findChildViewById(rootView, id);
      if (mScheduleFinished == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mScheduleFinished = ItemMineLabelBinding.bind(mScheduleFinished);

      id = R.id.mScheduleUncoming;
      View mScheduleUncoming = ViewBindings.findChildViewById(rootView, id);
      if (mScheduleUncoming == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mScheduleUncoming = ItemMineLabelBinding.bind(mScheduleUncoming);

      id = R.id.mShowWeek;
      View mShowWeek = ViewBindings.findChildViewById(rootView, id);
      if (mShowWeek == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mShowWeek = ItemMineLabelBinding.bind(mShowWeek);

      id = R.id.mTarget;
      View mTarget = ViewBindings.findChildViewById(rootView, id);
      if (mTarget == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mTarget = ItemMineLabelBinding.bind(mTarget);

      id = R.id.newViewBg;
      LinearLayout newViewBg = ViewBindings.findChildViewById(rootView, id);
      if (newViewBg == null) {
        break missingId;
      }

      id = R.id.setViewBg;
      LinearLayout setViewBg = ViewBindings.findChildViewById(rootView, id);
      if (setViewBg == null) {
        break missingId;
      }

      // Layout id top_bar feeds the topBar field, after the same null check and wrapping as the
      // label rows.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.viewBgLayout;
      LinearLayout viewBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBgLayout == null) {
        break missingId;
      }

      // The cast happens only after every child was found, so a root of the wrong type surfaces as
      // a ClassCastException, not as the missing-view error.
      return new FragmentMonthViewSettingBinding((LinearLayout) rootView, circleBg, ivRight2,
          ivRightArrow, binding_mBirthday, binding_mDisplayCourse, binding_mDisplayMemo,
          binding_mLastDay, binding_mLunar, binding_mMonthBg, binding_mMonthBgDel,
          binding_mNoteDiary, binding_mSchedule, binding_mScheduleFinished,
          binding_mScheduleUncoming, binding_mShowWeek, binding_mTarget, newViewBg, setViewBg,
          binding_topBar, tvDesc, viewBgLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/entry
    // form, for example a missing tvDesc gives a name ending in id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout mismatch must catch NullPointerException, because
    // that is the only exception type this path throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
