/*
 * Wraps the schedule settings screen, a LinearLayout root holding a title bar, fifteen included
 * label rows and one plain divider view, in a holder of typed references. Callers inflate the
 * layout with inflate, or pass an existing root to bind. bind looks up every required child by id,
 * wraps each included row in its own nested binding, and only then builds the holder. If any view
 * is absent, bind throws instead of returning a partly filled object, so every field of a returned
 * instance is non-null.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentHomeScheduleSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each ItemMineLabelBinding field wraps one included label row; the row's inner views are
   * reached through that nested binding, not through this class.
   */
  @NonNull
  public final ItemMineLabelBinding defPutoff;

  @NonNull
  public final ItemMineLabelBinding delCreateTime;

  @NonNull
  public final ItemMineLabelBinding discernScheduleKeyWord;

  @NonNull
  public final ItemMineLabelBinding finishDelLine;

  @NonNull
  public final ItemMineLabelBinding listShowComplete;

  @NonNull
  public final ItemMineLabelBinding listShowTodo;

  @NonNull
  public final ItemMineLabelBinding mBirthday;

  @NonNull
  public final ItemMineLabelBinding mCourse;

  @NonNull
  public final ItemMineLabelBinding mDiary;

  @NonNull
  public final ItemMineLabelBinding mLastDay;

  @NonNull
  public final ItemMineLabelBinding mShowScheduleMemo;

  @NonNull
  public final ItemMineLabelBinding mTarget;

  @NonNull
  public final ItemMineLabelBinding overdueList;

  @NonNull
  public final ItemMineLabelBinding schedulePointTime;

  @NonNull
  public final ItemMineLabelBinding tempToDoLabel;

  /**
   * Unlike the rows around it, this divider is kept as a bare View with no nested binding, so it
   * has no sub-views to reach.
   */
  @NonNull
  public final View tempToDoLabelLine;

  /**
   * Found under the id top_bar, not topBar; the nested ItemCommonTitleBinding gives access to the
   * title bar's own children.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  /**
   * Only stores the given references and does no lookup of its own; bind is the path that checks
   * each view exists before calling it.
   */
  public FragmentHomeScheduleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMineLabelBinding defPutoff, @NonNull ItemMineLabelBinding delCreateTime,
      @NonNull ItemMineLabelBinding discernScheduleKeyWord,
      @NonNull ItemMineLabelBinding finishDelLine, @NonNull ItemMineLabelBinding listShowComplete,
      @NonNull ItemMineLabelBinding listShowTodo, @NonNull ItemMineLabelBinding mBirthday,
      @NonNull ItemMineLabelBinding mCourse, @NonNull ItemMineLabelBinding mDiary,
      @NonNull ItemMineLabelBinding mLastDay, @NonNull ItemMineLabelBinding mShowScheduleMemo,
      @NonNull ItemMineLabelBinding mTarget, @NonNull ItemMineLabelBinding overdueList,
      @NonNull ItemMineLabelBinding schedulePointTime, @NonNull ItemMineLabelBinding tempToDoLabel,
      @NonNull View tempToDoLabelLine, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.defPutoff = defPutoff;
    this.delCreateTime = delCreateTime;
    this.discernScheduleKeyWord = discernScheduleKeyWord;
    this.finishDelLine = finishDelLine;
    this.listShowComplete = listShowComplete;
    this.listShowTodo = listShowTodo;
    this.mBirthday = mBirthday;
    this.mCourse = mCourse;
    this.mDiary = mDiary;
    this.mLastDay = mLastDay;
    this.mShowScheduleMemo = mShowScheduleMemo;
    this.mTarget = mTarget;
    this.overdueList = overdueList;
    this.schedulePointTime = schedulePointTime;
    this.tempToDoLabel = tempToDoLabel;
    this.tempToDoLabelLine = tempToDoLabelLine;
    this.topBar = topBar;
  }

  /**
   * Returns the same view that was passed to bind, already cast to LinearLayout, so callers get
   * the concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the layout_* attributes on the XML root have no parent to resolve against, so
   * the root gets no layout params from them until it is added somewhere.
   */
  @NonNull
  public static FragmentHomeScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root; with true,
    // inflate would return the parent and bind would search and cast the wrong view. Passing
    // parent still lets the root's layout params be built from it.
    View root = inflater.inflate(R.layout.fragment_home_schedule_setting, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScheduleSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so on failure it names the first view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below; lookups run in this order, so only the first missing id is reported.
    missingId: {
      id = R.id.defPutoff;
      // findChildViewById searches the root's descendants for the id and yields null when none
      // matches.
      View defPutoff = ViewBindings.findChildViewById(rootView, id);
      if (defPutoff == null) {
        break missingId;
      }
      // Binding the row resolves the row's own children at once, so a row missing one of its inner
      // views fails here, inside the nested bind, before later ids are checked.
      ItemMineLabelBinding binding_defPutoff = ItemMineLabelBinding.bind(defPutoff);

      id = R.id.delCreateTime;
      View delCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (delCreateTime == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_delCreateTime = ItemMineLabelBinding.bind(delCreateTime);

      id = R.id.discernScheduleKeyWord;
      View discernScheduleKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (discernScheduleKeyWord == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_discernScheduleKeyWord = ItemMineLabelBinding.bind(discernScheduleKeyWord);

      id = R.id.finishDelLine;
      View finishDelLine = ViewBindings.findChildViewById(rootView, id);
      if (finishDelLine == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_finishDelLine = ItemMineLabelBinding.bind(finishDelLine);

      id = R.id.listShowComplete;
      View listShowComplete = ViewBindings.findChildViewById(rootView, id);
      if (listShowComplete == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_listShowComplete = ItemMineLabelBinding.bind(listShowComplete);

      id = R.id.listShowTodo;
      View listShowTodo = ViewBindings.findChildViewById(rootView, id);
      if (listShowTodo == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_listShowTodo = ItemMineLabelBinding.bind(listShowTodo);

      id = R.id.mBirthday;
      View mBirthday = ViewBindings.findChildViewById(rootView, id);
      if (mBirthday == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mBirthday = ItemMineLabelBinding.bind(mBirthday);

      id = R.id.mCourse;
      View mCourse = ViewBindings.findChildViewById(rootView, id);
      if (mCourse == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mCourse = ItemMineLabelBinding.bind(mCourse);

      id = R.id.mDiary;
      View mDiary = ViewBindings.findChildViewById(rootView, id);
      if (mDiary == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mDiary = ItemMineLabelBinding.bind(mDiary);

      id = R.id.mLastDay;
      View mLastDay = ViewBindings.findChildViewById(rootView, id);
      if (mLastDay == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mLastDay = ItemMineLabelBinding.bind(mLastDay);

      id = R.id.mShowScheduleMemo;
      View mShowScheduleMemo = ViewBindings.findChildViewById(rootView, id);
      if (mShowScheduleMemo == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mShowScheduleMemo = ItemMineLabelBinding.bind(mShowScheduleMemo);

      id = R.id.mTarget;
      View mTarget = ViewBindings.findChildViewById(rootView, id);
      if (mTarget == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mTarget = ItemMineLabelBinding.bind(mTarget);

      id = R.id.overdueList;
      View overdueList = ViewBindings.findChildViewById(rootView, id);
      if (overdueList == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_overdueList = ItemMineLabelBinding.bind(overdueList);

      id = R.id.schedulePointTime;
      View schedulePointTime = ViewBindings.findChildViewById(rootView, id);
      if (schedulePointTime == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_schedulePointTime = ItemMineLabelBinding.bind(schedulePointTime);

      id = R.id.tempToDoLabel;
      View tempToDoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tempToDoLabel == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_tempToDoLabel = ItemMineLabelBinding.bind(tempToDoLabel);

      // The divider is looked up like the rows but not wrapped, matching its bare View field.
      id = R.id.tempToDoLabelLine;
      View tempToDoLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (tempToDoLabelLine == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentHomeScheduleSettingBinding((LinearLayout) rootView, binding_defPutoff,
          binding_delCreateTime, binding_discernScheduleKeyWord, binding_finishDelLine,
          binding_listShowComplete, binding_listShowTodo, binding_mBirthday, binding_mCourse,
          binding_mDiary, binding_mLastDay, binding_mShowScheduleMemo, binding_mTarget,
          binding_overdueList, binding_schedulePointTime, binding_tempToDoLabel,
          tempToDoLabelLine, binding_topBar);
    }
    // getResourceName gives the qualified form package:id/entry, so a missing delCreateTime row
    // yields a message ending in :id/delCreateTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a missing view surfaces as that exception type rather
    // than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
