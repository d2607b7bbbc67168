/*
 * Exposes the named views of the fragment_moreapp_main layout as typed final fields on one object,
 * grouped by the birthday, diary, lastday and pomodoro prefixes of their ids. inflate creates the
 * layout and hands its root to bind. bind resolves 26 children in a fixed order and the
 * constructor only stores them. A missing child aborts bind with a NullPointerException naming its
 * resource, so a returned instance has every field set. None of these fields wraps an included
 * layout; each is a direct view reference.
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

import com.calsavik.calendartime.R;

public final class FragmentMoreappMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout birthdayContainer;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final ImageView birthdayRight;

  @NonNull
  public final TextView diaryContent;

  @NonNull
  public final TextView diaryDay;

  @NonNull
  public final LinearLayout diaryLayout;

  @NonNull
  public final TextView diaryMonth;

  @NonNull
  public final ImageView diaryRight;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout lastdayContainer;

  @NonNull
  public final LinearLayout lastdayLayout;

  @NonNull
  public final ImageView lastdayRight;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final LinearLayout pomodoroLayout;

  @NonNull
  public final ImageView pomodoroRight;

  @NonNull
  public final TextView pomodoroTimeHour;

  @NonNull
  public final TextView pomodoroTimeHourTip;

  @NonNull
  public final TextView pomodoroTimeMinus;

  @NonNull
  public final TextView pomodoroTimeMinusTip;

  @NonNull
  public final TextView pomodoroTimeNum;

  @NonNull
  public final TextView pomodoroTotalNum;

  /**
   * A FrameLayout child found by id, distinct from root even though both have the same type.
   */
  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final LinearLayout toBirth;

  @NonNull
  public final LinearLayout toDiary;

  @NonNull
  public final LinearLayout toLastDay;

  @NonNull
  public final LinearLayout toPomodoro;

  /**
   * The inflated top-level view, typed FrameLayout; bind casts rootView to this type, so the
   * layout's root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Stores the 27 references without checks. The parameters include ten TextViews, ten
   * LinearLayouts and five ImageViews, so two same-typed arguments swapped in bind's call would
   * compile and silently point fields at the wrong views.
   */
  public FragmentMoreappMainBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout birthdayContainer, @NonNull LinearLayout birthdayLayout,
      @NonNull ImageView birthdayRight, @NonNull TextView diaryContent,
      @NonNull TextView diaryDay, @NonNull LinearLayout diaryLayout,
      @NonNull TextView diaryMonth, @NonNull ImageView diaryRight, @NonNull TextView hintText,
      @NonNull LinearLayout lastdayContainer, @NonNull LinearLayout lastdayLayout,
      @NonNull ImageView lastdayRight, @NonNull ImageView mBack,
      @NonNull LinearLayout pomodoroLayout, @NonNull ImageView pomodoroRight,
      @NonNull TextView pomodoroTimeHour, @NonNull TextView pomodoroTimeHourTip,
      @NonNull TextView pomodoroTimeMinus, @NonNull TextView pomodoroTimeMinusTip,
      @NonNull TextView pomodoroTimeNum, @NonNull TextView pomodoroTotalNum,
      @NonNull FrameLayout titleLayout, @NonNull LinearLayout toBirth,
      @NonNull LinearLayout toDiary, @NonNull LinearLayout toLastDay,
      @NonNull LinearLayout toPomodoro) {
    this.root = root;
    this.birthdayContainer = birthdayContainer;
    this.birthdayLayout = birthdayLayout;
    this.birthdayRight = birthdayRight;
    this.diaryContent = diaryContent;
    this.diaryDay = diaryDay;
    this.diaryLayout = diaryLayout;
    this.diaryMonth = diaryMonth;
    this.diaryRight = diaryRight;
    this.hintText = hintText;
    this.lastdayContainer = lastdayContainer;
    this.lastdayLayout = lastdayLayout;
    this.lastdayRight = lastdayRight;
    this.mBack = mBack;
    this.pomodoroLayout = pomodoroLayout;
    this.pomodoroRight = pomodoroRight;
    this.pomodoroTimeHour = pomodoroTimeHour;
    this.pomodoroTimeHourTip = pomodoroTimeHourTip;
    this.pomodoroTimeMinus = pomodoroTimeMinus;
    this.pomodoroTimeMinusTip = pomodoroTimeMinusTip;
    this.pomodoroTimeNum = pomodoroTimeNum;
    this.pomodoroTotalNum = pomodoroTotalNum;
    this.titleLayout = titleLayout;
    this.toBirth = toBirth;
    this.toDiary = toDiary;
    this.toLastDay = toLastDay;
    this.toPomodoro = toPomodoro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to FrameLayout so callers need no cast.
    return root;
  }

  @NonNull
  public static FragmentMoreappMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreappMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent; parent here only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_moreapp_main, parent, false);
    // Attaching by hand after inflation requires parent to be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreappMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view for the
    // message below.
    int id;
    // A break jumps past the return to the error path; the only normal exit from the block is the
    // return.
    missingId: {
      // Lookups run in this order and stop at the first failure, so only the earliest missing view
      // is reported even if several are absent.
      id = R.id.birthdayContainer;
      LinearLayout birthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      LinearLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthdayRight;
      ImageView birthdayRight = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRight == null) {
        break missingId;
      }

      id = R.id.diaryContent;
      TextView diaryContent = ViewBindings.findChildViewById(rootView, id);
      if (diaryContent == null) {
        break missingId;
      }

      id = R.id.diaryDay;
      TextView diaryDay = ViewBindings.findChildViewById(rootView, id);
      if (diaryDay == null) {
        break missingId;
      }

      id = R.id.diaryLayout;
      LinearLayout diaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (diaryLayout == null) {
        break missingId;
      }

      id = R.id.diaryMonth;
      TextView diaryMonth = ViewBindings.findChildViewById(rootView, id);
      if (diaryMonth == null) {
        break missingId;
      }

      id = R.id.diaryRight;
      ImageView diaryRight = ViewBindings.findChildViewById(rootView, id);
      if (diaryRight == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.lastdayContainer;
      LinearLayout lastdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastdayContainer == null) {
        break missingId;
      }

      id = R.id.lastdayLayout;
      LinearLayout lastdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastdayLayout == null) {
        break missingId;
      }

      id = R.id.lastdayRight;
      ImageView lastdayRight = ViewBindings.findChildViewById(rootView, id);
      if (lastdayRight == null) {
        break missingId;
      }

      // mBack has no group prefix but is looked up and checked the same way as every other child.
      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.pomodoroLayout;
      LinearLayout pomodoroLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroLayout == null) {
        break missingId;
      }

      id = R.id.pomodoroRight;
      ImageView pomodoroRight = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroRight == null) {
        break missingId;
      }

      id = R.id.pomodoroTimeHour;
      TextView pomodoroTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTimeHour == null) {
        break missingId;
      }

      id = R.id.pomodoroTimeHourTip;
      TextView pomodoroTimeHourTip = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTimeHourTip == null) {
        break missingId;
      }

      id = R.id.pomodoroTimeMinus;
      TextView pomodoroTimeMinus = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTimeMinus == null) {
        break missingId;
      }

      id = R.id.pomodoroTimeMinusTip;
      TextView pomodoroTimeMinusTip = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTimeMinusTip == null) {
        break missingId;
      }

      id = R.id.pomodoroTimeNum;
      TextView pomodoroTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTimeNum == null) {
        break missingId;
      }

      id = R.id.pomodoroTotalNum;
      TextView pomodoroTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTotalNum == null) {
        break missingId;
      }

      // titleLayout is the only child typed FrameLayout; a view with this id of another type would
      // fail at the assignment, not at the null check.
      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toBirth;
      LinearLayout toBirth = ViewBindings.findChildViewById(rootView, id);
      if (toBirth == null) {
        break missingId;
      }

      id = R.id.toDiary;
      LinearLayout toDiary = ViewBindings.findChildViewById(rootView, id);
      if (toDiary == null) {
        break missingId;
      }

      id = R.id.toLastDay;
      LinearLayout toLastDay = ViewBindings.findChildViewById(rootView, id);
      if (toLastDay == null) {
        break missingId;
      }

      id = R.id.toPomodoro;
      LinearLayout toPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (toPomodoro == null) {
        break missingId;
      }

      // The root cast runs last, after all 26 lookups succeed, so a wrong root type appears as a
      // ClassCastException rather than as a missing-view error.
      return new FragmentMoreappMainBinding((FrameLayout) rootView, birthdayContainer,
          birthdayLayout, birthdayRight, diaryContent, diaryDay, diaryLayout, diaryMonth,
          diaryRight, hintText, lastdayContainer, lastdayLayout, lastdayRight, mBack,
          pomodoroLayout, pomodoroRight, pomodoroTimeHour, pomodoroTimeHourTip, pomodoroTimeMinus,
          pomodoroTimeMinusTip, pomodoroTimeNum, pomodoroTotalNum, titleLayout, toBirth, toDiary,
          toLastDay, toPomodoro);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/entry
    // form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException, so that is the type callers must catch to
    // handle a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
