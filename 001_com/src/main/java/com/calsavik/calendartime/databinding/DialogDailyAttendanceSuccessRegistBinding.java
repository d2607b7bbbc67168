/*
 * Binds the views of the daily attendance success dialog layout to typed fields. Either inflate
 * method inflates the layout and hands its root to bind, which looks up six required children by
 * id and builds the holder, or throws if any of them is absent. Callers then read the enter
 * button, the close image and the four text views straight from the public fields. getRoot returns
 * the FrameLayout that was inflated.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogDailyAttendanceSuccessRegistBinding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns; bind casts it to FrameLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnEnter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  public DialogDailyAttendanceSuccessRegistBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnEnter, @NonNull ImageView ivClose, @NonNull TextView tvNumber,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTime3) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.ivClose = ivClose;
    this.tvNumber = tvNumber;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyAttendanceSuccessRegistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and its own layout_ attributes
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyAttendanceSuccessRegistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout attributes are resolved
    // against it. Attachment is always left to the step below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_daily_attendance_success_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyAttendanceSuccessRegistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Breaking out of this block means the view whose id is held in id was not found. Later
    // lookups are skipped, so the error names the first missing view in this order.
    missingId: {
      id = R.id.btn_enter;
      AppCompatButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the new holder is non-null.
      return new DialogDailyAttendanceSuccessRegistBinding((FrameLayout) rootView, btnEnter,
          ivClose, tvNumber, tvTime1, tvTime2, tvTime3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
