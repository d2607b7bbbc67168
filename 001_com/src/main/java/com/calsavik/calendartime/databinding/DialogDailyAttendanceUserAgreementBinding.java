package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogDailyAttendanceUserAgreementBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind casts the given root to LinearLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout agreeTextLayout;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final TextView mBottomAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnter;

  public DialogDailyAttendanceUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agreeTextLayout, @NonNull CheckBox checkAgree,
      @NonNull TextView mBottomAgree, @NonNull TextView tvCancel, @NonNull TextView tvEnter) {
    this.rootView = rootView;
    this.agreeTextLayout = agreeTextLayout;
    this.checkAgree = checkAgree;
    this.mBottomAgree = mBottomAgree;
    this.tvCancel = tvCancel;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyAttendanceUserAgreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root stays detached from any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyAttendanceUserAgreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, and doing
    // so with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_daily_attendance_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyAttendanceUserAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each failed lookup jumps past the return to the throw. For example, if checkAgree is found
    // but mBottomAgree is not, id still holds R.id.mBottomAgree when the message is built.
    missingId: {
      id = R.id.agreeTextLayout;
      LinearLayout agreeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeTextLayout == null) {
        break missingId;
      }

      id = R.id.checkAgree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.mBottomAgree;
      TextView mBottomAgree = ViewBindings.findChildViewById(rootView, id);
      if (mBottomAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      return new DialogDailyAttendanceUserAgreementBinding((LinearLayout) rootView,
          agreeTextLayout, checkAgree, mBottomAgree, tvCancel, tvEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
