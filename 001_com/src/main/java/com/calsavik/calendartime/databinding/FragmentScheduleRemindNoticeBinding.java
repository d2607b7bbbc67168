/*
 * Binds the fragment_schedule_remind_notice layout, which holds six text views and three image
 * views under a FrameLayout root. inflate builds the tree and forwards it to bind. bind resolves
 * the nine views by id in declaration order and packs them into a holder of final fields, or
 * throws on the first id it cannot find. Callers that already have the inflated view can call bind
 * directly and skip inflation.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentScheduleRemindNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView mAlarmComplete;

  @NonNull
  public final TextView mAlarmContent;

  @NonNull
  public final TextView mAlarmDate;

  @NonNull
  public final TextView mAlarmDelay;

  @NonNull
  public final TextView mAlarmDesc;

  @NonNull
  public final ImageView mAlarmImg;

  @NonNull
  public final TextView mAlarmTime;

  @NonNull
  public final ImageView mClose;

  @NonNull
  public final ImageView mContain;

  /**
   * Takes the views exactly as bind found them; nothing is checked here, so a direct caller must
   * supply non-null views itself.
   */
  public FragmentScheduleRemindNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mAlarmComplete, @NonNull TextView mAlarmContent,
      @NonNull TextView mAlarmDate, @NonNull TextView mAlarmDelay, @NonNull TextView mAlarmDesc,
      @NonNull ImageView mAlarmImg, @NonNull TextView mAlarmTime, @NonNull ImageView mClose,
      @NonNull ImageView mContain) {
    this.rootView = rootView;
    this.mAlarmComplete = mAlarmComplete;
    this.mAlarmContent = mAlarmContent;
    this.mAlarmDate = mAlarmDate;
    this.mAlarmDelay = mAlarmDelay;
    this.mAlarmDesc = mAlarmDesc;
    this.mAlarmImg = mAlarmImg;
    this.mAlarmTime = mAlarmTime;
    this.mClose = mClose;
    this.mContain = mContain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Covariant return type: FrameLayout instead of View, so no cast is needed to use it as a
    // container.
    return rootView;
  }

  @NonNull
  public static FragmentScheduleRemindNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleRemindNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand, so true with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_schedule_remind_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleRemindNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order, which decides which id is reported when several are absent:
      // if both mAlarmDate and mClose are missing, only mAlarmDate is named.
      id = R.id.mAlarmComplete;
      TextView mAlarmComplete = ViewBindings.findChildViewById(rootView, id);
      if (mAlarmComplete == null) {
        break missingId;
      }

      id = R.id.mAlarmContent;
      TextView mAlarmContent = ViewBindings.findChildViewById(rootView, id);
      if (mAlarmContent == null) {
        break missingId;
      }

      id = R.id.mAlarmDate;
      TextView mAlarmDate = ViewBindings.findChildViewById(rootView, id);
      if (mAlarmDate == null) {
        break missingId;
      }

      id = R.id.mAlarmDelay;
      TextView mAlarmDelay = ViewBindings.findChildViewById(rootView, id);
      if (mAlarmDelay == null) {
        break missingId;
      }

      id = R.id.mAlarmDesc;
      TextView mAlarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (mAlarmDesc == null) {
        break missingId;
      }

      id = R.id.mAlarmImg;
      ImageView mAlarmImg = ViewBindings.findChildViewById(rootView, id);
      if (mAlarmImg == null) {
        break missingId;
      }

      id = R.id.mAlarmTime;
      TextView mAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (mAlarmTime == null) {
        break missingId;
      }

      id = R.id.mClose;
      ImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mContain;
      ImageView mContain = ViewBindings.findChildViewById(rootView, id);
      if (mContain == null) {
        break missingId;
      }

      // The FrameLayout cast matches the holder's root type; a root of any other type throws
      // ClassCastException.
      return new FragmentScheduleRemindNoticeBinding((FrameLayout) rootView, mAlarmComplete,
          mAlarmContent, mAlarmDate, mAlarmDelay, mAlarmDesc, mAlarmImg, mAlarmTime, mClose,
          mContain);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable; an id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
