/*
 * Holds typed references to the views of fragment_birth_create so callers can reach them without
 * findViewById. inflate builds the view tree from the layout and hands the root to bind. bind
 * looks up each required id in turn, wraps the layout_top view in its own
 * LayoutBirthScheduleTopBinding, and calls the private constructor only when every view was found.
 * The first id with no view ends the lookup with a NullPointerException naming that id, so no
 * binding is built with a null field, and the root must be a LinearLayout because bind casts it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Binds the views of fragment_birth_create (the combined birthday / schedule page); layoutTop is the included
 * layout_birth_schedule_top.
 */
public final class FragmentBirthCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View tvBirthPhoneAddress;
  @NonNull
  public final EditText etBirthPhone;
  @NonNull
  public final EditText etBirthTitle;
  @NonNull
  public final EditText etScheduleNote;
  @NonNull
  public final EditText etScheduleTitle;
  @NonNull
  public final ImageView ivScheduleTag;
  @NonNull
  public final ImageView ivScheduleTitleCheckInBirth;
  @NonNull
  public final LayoutBirthScheduleTopBinding layoutTop;
  @NonNull
  public final LinearLayout llBirthBell;
  @NonNull
  public final LinearLayout llBirthContent;
  @NonNull
  public final LinearLayout llBirthNotification;
  @NonNull
  public final LinearLayout llBirthTime;
  @NonNull
  public final LinearLayout llEditBg;
  @NonNull
  public final LinearLayout llPrioritySelection;
  @NonNull
  public final LinearLayout llScheduleAddStatusInBirth;
  @NonNull
  public final LinearLayout llScheduleClockInBirth;
  @NonNull
  public final LinearLayout llScheduleContent;
  @NonNull
  public final LinearLayout llScheduleNotificationInBirth;
  @NonNull
  public final LinearLayout llScheduleRepeatInBirth;
  @NonNull
  public final LinearLayout llScheduleRepeatOverInBirth;
  @NonNull
  public final LinearLayout llScheduleTimeInBirth;
  @NonNull
  public final TextView tvBirthBell;
  @NonNull
  public final TextView tvBirthNotification;
  @NonNull
  public final TextView tvBirthPhoneNum;
  @NonNull
  public final TextView tvBirthTime;
  @NonNull
  public final TextView tvBirthTitle;
  @NonNull
  public final TextView tvPriority;
  @NonNull
  public final TextView tvScheduleClock;
  @NonNull
  public final TextView tvScheduleNotification;
  @NonNull
  public final TextView tvScheduleRepeat;
  @NonNull
  public final TextView tvScheduleRepeatOver;
  @NonNull
  public final TextView tvScheduleTag;
  @NonNull
  public final TextView tvScheduleTime;
  @NonNull
  public final View vEditBg;
  /**
   * Private, so bind is the only way to build one. It just stores each argument, and the argument
   * order must match the long call at the end of bind exactly, because many parameters share a
   * type and a swap would still compile.
   */
  private FragmentBirthCreateBinding(@NonNull LinearLayout rootView,
      @NonNull View tvBirthPhoneAddress,
      @NonNull EditText etBirthPhone,
      @NonNull EditText etBirthTitle,
      @NonNull EditText etScheduleNote,
      @NonNull EditText etScheduleTitle,
      @NonNull ImageView ivScheduleTag,
      @NonNull ImageView ivScheduleTitleCheckInBirth,
      @NonNull LayoutBirthScheduleTopBinding layoutTop,
      @NonNull LinearLayout llBirthBell,
      @NonNull LinearLayout llBirthContent,
      @NonNull LinearLayout llBirthNotification,
      @NonNull LinearLayout llBirthTime,
      @NonNull LinearLayout llEditBg,
      @NonNull LinearLayout llPrioritySelection,
      @NonNull LinearLayout llScheduleAddStatusInBirth,
      @NonNull LinearLayout llScheduleClockInBirth,
      @NonNull LinearLayout llScheduleContent,
      @NonNull LinearLayout llScheduleNotificationInBirth,
      @NonNull LinearLayout llScheduleRepeatInBirth,
      @NonNull LinearLayout llScheduleRepeatOverInBirth,
      @NonNull LinearLayout llScheduleTimeInBirth,
      @NonNull TextView tvBirthBell,
      @NonNull TextView tvBirthNotification,
      @NonNull TextView tvBirthPhoneNum,
      @NonNull TextView tvBirthTime,
      @NonNull TextView tvBirthTitle,
      @NonNull TextView tvPriority,
      @NonNull TextView tvScheduleClock,
      @NonNull TextView tvScheduleNotification,
      @NonNull TextView tvScheduleRepeat,
      @NonNull TextView tvScheduleRepeatOver,
      @NonNull TextView tvScheduleTag,
      @NonNull TextView tvScheduleTime,
      @NonNull View vEditBg) {
    this.rootView = rootView;
    this.tvBirthPhoneAddress = tvBirthPhoneAddress;
    this.etBirthPhone = etBirthPhone;
    this.etBirthTitle = etBirthTitle;
    this.etScheduleNote = etScheduleNote;
    this.etScheduleTitle = etScheduleTitle;
    this.ivScheduleTag = ivScheduleTag;
    this.ivScheduleTitleCheckInBirth = ivScheduleTitleCheckInBirth;
    this.layoutTop = layoutTop;
    this.llBirthBell = llBirthBell;
    this.llBirthContent = llBirthContent;
    this.llBirthNotification = llBirthNotification;
    this.llBirthTime = llBirthTime;
    this.llEditBg = llEditBg;
    this.llPrioritySelection = llPrioritySelection;
    this.llScheduleAddStatusInBirth = llScheduleAddStatusInBirth;
    this.llScheduleClockInBirth = llScheduleClockInBirth;
    this.llScheduleContent = llScheduleContent;
    this.llScheduleNotificationInBirth = llScheduleNotificationInBirth;
    this.llScheduleRepeatInBirth = llScheduleRepeatInBirth;
    this.llScheduleRepeatOverInBirth = llScheduleRepeatOverInBirth;
    this.llScheduleTimeInBirth = llScheduleTimeInBirth;
    this.tvBirthBell = tvBirthBell;
    this.tvBirthNotification = tvBirthNotification;
    this.tvBirthPhoneNum = tvBirthPhoneNum;
    this.tvBirthTime = tvBirthTime;
    this.tvBirthTitle = tvBirthTitle;
    this.tvPriority = tvPriority;
    this.tvScheduleClock = tvScheduleClock;
    this.tvScheduleNotification = tvScheduleNotification;
    this.tvScheduleRepeat = tvScheduleRepeat;
    this.tvScheduleRepeatOver = tvScheduleRepeatOver;
    this.tvScheduleTag = tvScheduleTag;
    this.tvScheduleTime = tvScheduleTime;
    this.vEditBg = vEditBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the root, not the parent, is what bind receives;
    // a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_birth_create, parent, false);
    // Attaching is done by hand after inflating; if attachToParent is true while parent is null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthCreateBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // Labelled block: every failed lookup breaks out of it to the throw below, and only a complete
    // pass reaches the return inside it.
    missingId: {
      id = R.id.tv_birth_phone_address;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view has the id. The declared type is not checked, so a view of
      // another class under this id fails with ClassCastException at this assignment.
      View tvBirthPhoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthPhoneAddress == null) {
        break missingId;
      }

      // If two ids are missing, only the one checked first is reported, since the lookups run top
      // to bottom from tv_birth_phone_address to v_edit_bg.
      id = R.id.et_birth_phone;
      EditText etBirthPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBirthPhone == null) {
        break missingId;
      }

      id = R.id.et_birth_title;
      EditText etBirthTitle = ViewBindings.findChildViewById(rootView, id);
      if (etBirthTitle == null) {
        break missingId;
      }

      id = R.id.et_schedule_note;
      EditText etScheduleNote = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleNote == null) {
        break missingId;
      }

      id = R.id.et_schedule_title;
      EditText etScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleTitle == null) {
        break missingId;
      }

      id = R.id.iv_schedule_tag;
      ImageView ivScheduleTag = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleTag == null) {
        break missingId;
      }

      id = R.id.iv_schedule_title_check_in_birth;
      ImageView ivScheduleTitleCheckInBirth = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleTitleCheckInBirth == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // Found as a plain View first, so the null check runs before
      // LayoutBirthScheduleTopBinding.bind is handed it.
      View layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining ids are checked, so its own
      // lookups run even when a later view of this layout turns out to be missing.
      LayoutBirthScheduleTopBinding layoutTop = LayoutBirthScheduleTopBinding.bind(layoutTopView);

      id = R.id.ll_birth_bell;
      LinearLayout llBirthBell = ViewBindings.findChildViewById(rootView, id);
      if (llBirthBell == null) {
        break missingId;
      }

      id = R.id.ll_birth_content;
      LinearLayout llBirthContent = ViewBindings.findChildViewById(rootView, id);
      if (llBirthContent == null) {
        break missingId;
      }

      id = R.id.ll_birth_notification;
      LinearLayout llBirthNotification = ViewBindings.findChildViewById(rootView, id);
      if (llBirthNotification == null) {
        break missingId;
      }

      id = R.id.ll_birth_time;
      LinearLayout llBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (llBirthTime == null) {
        break missingId;
      }

      id = R.id.ll_edit_bg;
      LinearLayout llEditBg = ViewBindings.findChildViewById(rootView, id);
      if (llEditBg == null) {
        break missingId;
      }

      id = R.id.ll_priority_selection;
      LinearLayout llPrioritySelection = ViewBindings.findChildViewById(rootView, id);
      if (llPrioritySelection == null) {
        break missingId;
      }

      id = R.id.ll_schedule_add_status_in_birth;
      LinearLayout llScheduleAddStatusInBirth = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleAddStatusInBirth == null) {
        break missingId;
      }

      id = R.id.ll_schedule_clock_in_birth;
      LinearLayout llScheduleClockInBirth = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleClockInBirth == null) {
        break missingId;
      }

      id = R.id.ll_schedule_content;
      LinearLayout llScheduleContent = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleContent == null) {
        break missingId;
      }

      id = R.id.ll_schedule_notification_in_birth;
      LinearLayout llScheduleNotificationInBirth = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleNotificationInBirth == null) {
        break missingId;
      }

      id = R.id.ll_schedule_repeat_in_birth;
      LinearLayout llScheduleRepeatInBirth = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleRepeatInBirth == null) {
        break missingId;
      }

      id = R.id.ll_schedule_repeat_over_in_birth;
      LinearLayout llScheduleRepeatOverInBirth = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleRepeatOverInBirth == null) {
        break missingId;
      }

      id = R.id.ll_schedule_time_in_birth;
      LinearLayout llScheduleTimeInBirth = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleTimeInBirth == null) {
        break missingId;
      }

      id = R.id.tv_birth_bell;
      TextView tvBirthBell = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthBell == null) {
        break missingId;
      }

      id = R.id.tv_birth_notification;
      TextView tvBirthNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthNotification == null) {
        break missingId;
      }

      id = R.id.tv_birth_phone_num;
      TextView tvBirthPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_birth_time;
      TextView tvBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTime == null) {
        break missingId;
      }

      id = R.id.tv_birth_title;
      TextView tvBirthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTitle == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_schedule_clock;
      TextView tvScheduleClock = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleClock == null) {
        break missingId;
      }

      id = R.id.tv_schedule_notification;
      TextView tvScheduleNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleNotification == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat;
      TextView tvScheduleRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeat == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_over;
      TextView tvScheduleRepeatOver = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatOver == null) {
        break missingId;
      }

      id = R.id.tv_schedule_tag;
      TextView tvScheduleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTag == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.v_edit_bg;
      View vEditBg = ViewBindings.findChildViewById(rootView, id);
      if (vEditBg == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's root is not a LinearLayout;
      // the arguments follow the constructor's parameter order one for one.
      return new FragmentBirthCreateBinding((LinearLayout) rootView, tvBirthPhoneAddress, etBirthPhone, etBirthTitle, etScheduleNote, etScheduleTitle, ivScheduleTag, ivScheduleTitleCheckInBirth, layoutTop, llBirthBell, llBirthContent, llBirthNotification, llBirthTime, llEditBg, llPrioritySelection, llScheduleAddStatusInBirth, llScheduleClockInBirth, llScheduleContent, llScheduleNotificationInBirth, llScheduleRepeatInBirth, llScheduleRepeatOverInBirth, llScheduleTimeInBirth, tvBirthBell, tvBirthNotification, tvBirthPhoneNum, tvBirthTime, tvBirthTitle, tvPriority, tvScheduleClock, tvScheduleNotification, tvScheduleRepeat, tvScheduleRepeatOver, tvScheduleTag, tvScheduleTime, vEditBg);
    }
    // Reached only by a break. getResourceName turns the numeric id into a full resource name, so
    // a missing ll_birth_bell is reported with a name ending in :id/ll_birth_bell.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no half-filled binding is ever returned, and callers get no partial
    // result to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
