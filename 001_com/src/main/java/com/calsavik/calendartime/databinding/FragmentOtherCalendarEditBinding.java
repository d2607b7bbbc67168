/*
 * Collects the views of the fragment_other_calendar_edit layout into one object of typed final
 * fields. inflate builds the tree and passes its root to bind, which finds each child by resource
 * ID, checks it is present, and hands them all to the constructor. The fields cover buttons, text
 * inputs, labels, row containers, an app CalendarView and a nested title binding, so callers reach
 * them without findViewById. bind checks IDs in a fixed order and stops at the first absent one,
 * so a binding either holds every view or is never created.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

public final class FragmentOtherCalendarEditBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind sets it to the same
   * LinearLayout as rootView1.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button bottomSave;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView confirmTime;

  @NonNull
  public final LinearLayout endBtn;

  @NonNull
  public final TextView endLine;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final EditText etMemo;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView ivReminderArrow;

  @NonNull
  public final ImageView ivRepeatArrow;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llAddTime;

  /**
   * Typed as FrameLayout, although its neighbours with the ll prefix are LinearLayout. bind
   * assigns the found view to this type, so changing the element type in the layout must be
   * matched here and in bind, or a ClassCastException follows.
   */
  @NonNull
  public final FrameLayout llEnd;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llInvitees;

  @NonNull
  public final LinearLayout llMemo;

  @NonNull
  public final LinearLayout llOwner;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llSaveView;

  @NonNull
  public final LinearLayout llStart;

  /**
   * CalendarView from the app's own widget package, not android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView mCalendarView;

  /**
   * A nested binding rather than a View. The title's views live inside that object, which is built
   * from the view found under R.id.mTitleLayout.
   */
  @NonNull
  public final ItemCommonTransTitleBinding mTitleLayout;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final ImageView prePage;

  /**
   * Refers to the same LinearLayout as rootView, because bind passes one root for both.
   */
  @NonNull
  public final LinearLayout rootView1;

  @NonNull
  public final LinearLayout startBtn;

  @NonNull
  public final TextView startLine;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView topTime;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHourTime;

  @NonNull
  public final TextView tvInviteesValue;

  @NonNull
  public final TextView tvOverEndValue;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvReminderValue;

  @NonNull
  public final TextView tvRepeatValue;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Takes 42 arguments by position, many of the same type. The parameter order, the field
   * assignments and the argument list in bind must stay in step. A swapped pair of TextViews would
   * still compile and bind the wrong views.
   */
  public FragmentOtherCalendarEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomSave, @NonNull LinearLayout calendarLayout,
      @NonNull TextView confirmTime, @NonNull LinearLayout endBtn, @NonNull TextView endLine,
      @NonNull TextView endTv, @NonNull EditText etMemo, @NonNull EditText etTitle,
      @NonNull ImageView img11, @NonNull ImageView ivReminderArrow, @NonNull ImageView ivRepeatArrow,
      @NonNull ImageView ivTitleIcon, @NonNull LinearLayout llAddTime, @NonNull FrameLayout llEnd,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llInvitees,
      @NonNull LinearLayout llMemo, @NonNull LinearLayout llOwner, @NonNull LinearLayout llReminder,
      @NonNull LinearLayout llRepeat, @NonNull LinearLayout llSaveView,
      @NonNull LinearLayout llStart, @NonNull CalendarView mCalendarView,
      @NonNull ItemCommonTransTitleBinding mTitleLayout, @NonNull ImageView nextPage,
      @NonNull ImageView prePage, @NonNull LinearLayout rootView1, @NonNull LinearLayout startBtn,
      @NonNull TextView startLine, @NonNull TextView startTv, @NonNull TextView topTime,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull TextView tvHourTime,
      @NonNull TextView tvInviteesValue, @NonNull TextView tvOverEndValue,
      @NonNull TextView tvOwner, @NonNull TextView tvReminderValue,
      @NonNull TextView tvRepeatValue, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.bottomSave = bottomSave;
    this.calendarLayout = calendarLayout;
    this.confirmTime = confirmTime;
    this.endBtn = endBtn;
    this.endLine = endLine;
    this.endTv = endTv;
    this.etMemo = etMemo;
    this.etTitle = etTitle;
    this.img11 = img11;
    this.ivReminderArrow = ivReminderArrow;
    this.ivRepeatArrow = ivRepeatArrow;
    this.ivTitleIcon = ivTitleIcon;
    this.llAddTime = llAddTime;
    this.llEnd = llEnd;
    this.llEndTime = llEndTime;
    this.llInvitees = llInvitees;
    this.llMemo = llMemo;
    this.llOwner = llOwner;
    this.llReminder = llReminder;
    this.llRepeat = llRepeat;
    this.llSaveView = llSaveView;
    this.llStart = llStart;
    this.mCalendarView = mCalendarView;
    this.mTitleLayout = mTitleLayout;
    this.nextPage = nextPage;
    this.prePage = prePage;
    this.rootView1 = rootView1;
    this.startBtn = startBtn;
    this.startLine = startLine;
    this.startTv = startTv;
    this.topTime = topTime;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvHourTime = tvHourTime;
    this.tvInviteesValue = tvInviteesValue;
    this.tvOverEndValue = tvOverEndValue;
    this.tvOwner = tvOwner;
    this.tvReminderValue = tvReminderValue;
    this.tvRepeatValue = tvRepeatValue;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root the layout was inflated into; rootView1 is the same object.
    return rootView;
  }

  @NonNull
  public static FragmentOtherCalendarEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherCalendarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false only lets the inflater size the root for
    // that parent. Attaching is done below when requested, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_other_calendar_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherCalendarEditBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break out of this block leaves it holding the ID
    // that was not found. That value is what the message after the block reports.
    missingId: {
      // Lookups run in the listed order, and the first absent view wins. A new view needs a step
      // in the same shape, with id set before the search, so a missing one is still named
      // correctly.
      id = R.id.bottomSave;
      Button bottomSave = ViewBindings.findChildViewById(rootView, id);
      if (bottomSave == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.confirmTime;
      TextView confirmTime = ViewBindings.findChildViewById(rootView, id);
      if (confirmTime == null) {
        break missingId;
      }

      id = R.id.endBtn;
      LinearLayout endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.endLine;
      TextView endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.endTv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.etMemo;
      EditText etMemo = ViewBindings.findChildViewById(rootView, id);
      if (etMemo == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.img11;
      ImageView img11 = ViewBindings.findChildViewById(rootView, id);
      if (img11 == null) {
        break missingId;
      }

      // Several IDs are snake_case (iv_reminder_arrow, ll_add_time, tv_owner) while their fields
      // are camelCase. The R.id name must match the layout exactly, whatever the field is called.
      id = R.id.iv_reminder_arrow;
      ImageView ivReminderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderArrow == null) {
        break missingId;
      }

      id = R.id.iv_repeat_arrow;
      ImageView ivRepeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatArrow == null) {
        break missingId;
      }

      id = R.id.ivTitleIcon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_time;
      LinearLayout llAddTime = ViewBindings.findChildViewById(rootView, id);
      if (llAddTime == null) {
        break missingId;
      }

      id = R.id.ll_end;
      FrameLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.llEndTime;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.llInvitees;
      LinearLayout llInvitees = ViewBindings.findChildViewById(rootView, id);
      if (llInvitees == null) {
        break missingId;
      }

      id = R.id.llMemo;
      LinearLayout llMemo = ViewBindings.findChildViewById(rootView, id);
      if (llMemo == null) {
        break missingId;
      }

      id = R.id.ll_owner;
      LinearLayout llOwner = ViewBindings.findChildViewById(rootView, id);
      if (llOwner == null) {
        break missingId;
      }

      id = R.id.llReminder;
      LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.llRepeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_saveView;
      LinearLayout llSaveView = ViewBindings.findChildViewById(rootView, id);
      if (llSaveView == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      // The found view is assigned to the app's CalendarView type. If the layout put a different
      // class under this ID, the assignment would throw ClassCastException instead of reaching the
      // missing-ID message.
      id = R.id.mCalendarView;
      CalendarView mCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarView == null) {
        break missingId;
      }

      // Found as a plain View and passed to ItemCommonTransTitleBinding.bind, which binds the
      // title's own child views.
      id = R.id.mTitleLayout;
      View mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_mTitleLayout = ItemCommonTransTitleBinding.bind(mTitleLayout);

      id = R.id.nextPage;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.prePage;
      ImageView prePage = ViewBindings.findChildViewById(rootView, id);
      if (prePage == null) {
        break missingId;
      }

      // The root is cast here, between lookups. If it is not a LinearLayout, the
      // ClassCastException only fires once every view above has been found. A view missing above
      // still breaks out first and is reported by name.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.startBtn;
      LinearLayout startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.startLine;
      TextView startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.topTime;
      TextView topTime = ViewBindings.findChildViewById(rootView, id);
      if (topTime == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_hour_time;
      TextView tvHourTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTime == null) {
        break missingId;
      }

      id = R.id.tvInviteesValue;
      TextView tvInviteesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteesValue == null) {
        break missingId;
      }

      id = R.id.tvOverEndValue;
      TextView tvOverEndValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverEndValue == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvReminderValue;
      TextView tvReminderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderValue == null) {
        break missingId;
      }

      id = R.id.tvRepeatValue;
      TextView tvRepeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatValue == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Last check: reaching the return below means every one of the 40 IDs looked up above was
      // found.
      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root is cast again and passed first, while the earlier cast copy goes in as rootView1,
      // so both fields hold the same object.
      return new FragmentOtherCalendarEditBinding((LinearLayout) rootView, bottomSave, calendarLayout,
          confirmTime, endBtn, endLine, endTv, etMemo, etTitle, img11, ivReminderArrow, ivRepeatArrow,
          ivTitleIcon, llAddTime, llEnd, llEndTime, llInvitees, llMemo, llOwner, llReminder,
          llRepeat, llSaveView, llStart, mCalendarView, binding_mTitleLayout, nextPage, prePage,
          rootView1, startBtn, startLine, startTv, topTime, tvEndDate, tvEndTime, tvHourTime,
          tvInviteesValue, tvOverEndValue, tvOwner, tvReminderValue, tvRepeatValue, tvStartDate,
          tvStartTime);
    }
    // Only reached through a break. getResourceName turns the int ID into a name such as
    // com.calsavik.calendartime:id/tvStartTime for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
