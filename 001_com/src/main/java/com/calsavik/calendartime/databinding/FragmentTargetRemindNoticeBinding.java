/*
 * Gives typed access to the fragment_target_remind_notice layout, whose FrameLayout root holds six
 * TextViews and three ImageViews. Both inflate overloads lead into bind, which resolves the nine
 * children one at a time in a fixed order and passes them to the constructor. The first lookup
 * that returns null ends binding with a NullPointerException naming that ID, and later views are
 * not searched.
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

public final class FragmentTargetRemindNoticeBinding implements ViewBinding {
  /**
   * This is the root of the layout, returned by getRoot. bind casts the passed view to
   * FrameLayout, so the layout root must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView alarmComplete;

  @NonNull
  public final TextView alarmContent;

  @NonNull
  public final TextView alarmDate;

  @NonNull
  public final TextView alarmDelay;

  @NonNull
  public final TextView alarmDesc;

  @NonNull
  public final ImageView alarmImg;

  @NonNull
  public final TextView alarmTime;

  /**
   * Field names drop the m prefix of their IDs; for example, close is bound from R.id.mClose.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView contain;

  public FragmentTargetRemindNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alarmComplete, @NonNull TextView alarmContent, @NonNull TextView alarmDate,
      @NonNull TextView alarmDelay, @NonNull TextView alarmDesc, @NonNull ImageView alarmImg,
      @NonNull TextView alarmTime, @NonNull ImageView close, @NonNull ImageView contain) {
    this.rootView = rootView;
    this.alarmComplete = alarmComplete;
    this.alarmContent = alarmContent;
    this.alarmDate = alarmDate;
    this.alarmDelay = alarmDelay;
    this.alarmDesc = alarmDesc;
    this.alarmImg = alarmImg;
    this.alarmTime = alarmTime;
    this.close = close;
    this.contain = contain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetRemindNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetRemindNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because addView below does the
    // attaching; that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_target_remind_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetRemindNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the failing view. For
    // example, if mAlarmDate is missing, the first two lookups succeeded and the exception reports
    // the resource name of R.id.mAlarmDate.
    missingId: {
      id = R.id.mAlarmComplete;
      TextView alarmComplete = ViewBindings.findChildViewById(rootView, id);
      if (alarmComplete == null) {
        break missingId;
      }

      id = R.id.mAlarmContent;
      TextView alarmContent = ViewBindings.findChildViewById(rootView, id);
      if (alarmContent == null) {
        break missingId;
      }

      id = R.id.mAlarmDate;
      TextView alarmDate = ViewBindings.findChildViewById(rootView, id);
      if (alarmDate == null) {
        break missingId;
      }

      id = R.id.mAlarmDelay;
      TextView alarmDelay = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay == null) {
        break missingId;
      }

      id = R.id.mAlarmDesc;
      TextView alarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (alarmDesc == null) {
        break missingId;
      }

      id = R.id.mAlarmImg;
      ImageView alarmImg = ViewBindings.findChildViewById(rootView, id);
      if (alarmImg == null) {
        break missingId;
      }

      id = R.id.mAlarmTime;
      TextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.mClose;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mContain;
      ImageView contain = ViewBindings.findChildViewById(rootView, id);
      if (contain == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root must be a FrameLayout for
      // the cast.
      return new FragmentTargetRemindNoticeBinding((FrameLayout) rootView, alarmComplete,
          alarmContent, alarmDate, alarmDelay, alarmDesc, alarmImg, alarmTime, close, contain);
    }
    // getResourceName turns the int ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
