/*
 * Ties the notify_dialog_style5 layout to a binding holding nine required child views and its
 * FrameLayout root. Inflating goes through bind, which finds each child by id. It throws a
 * NullPointerException naming the first one absent, and otherwise calls the constructor with all
 * of them. It has btn1 and btn3 but no btn2, plus a single tvTime looked up under R.id.tv_time.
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

import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

/**
 * Each public final view field is assigned once in the constructor. When the binding is built by
 * bind, each field refers to a view found below rootView.
 */
public final class NotifyDialogStyle5Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout pomodoroNumLayout;

  @NonNull
  public final TextView showTypeText;

  @NonNull
  public final RoundImageView titleImg;

  @NonNull
  public final RoundFrameLayout topLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public NotifyDialogStyle5Binding(@NonNull FrameLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn3, @NonNull ImageView closeBtn,
      @NonNull LinearLayout pomodoroNumLayout, @NonNull TextView showTypeText,
      @NonNull RoundImageView titleImg, @NonNull RoundFrameLayout topLayout,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn3 = btn3;
    this.closeBtn = closeBtn;
    this.pomodoroNumLayout = pomodoroNumLayout;
    this.showTypeText = showTypeText;
    this.titleImg = titleImg;
    this.topLayout = topLayout;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDialogStyle5Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDialogStyle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout's root rather than parent. A
    // given parent still lets the root get matching layout params.
    View root = inflater.inflate(R.layout.notify_dialog_style5, parent, false);
    // Relies on parent being non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDialogStyle5Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Stops at the first id whose lookup returns null, with id left on it. For example, if btn1,
    // btn3 and closeBtn are found but pomodoroNumLayout is not, the exception names
    // R.id.pomodoroNumLayout. A found view of the wrong class throws ClassCastException at its
    // assignment.
    missingId: {
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.pomodoroNumLayout;
      LinearLayout pomodoroNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroNumLayout == null) {
        break missingId;
      }

      id = R.id.showTypeText;
      TextView showTypeText = ViewBindings.findChildViewById(rootView, id);
      if (showTypeText == null) {
        break missingId;
      }

      id = R.id.titleImg;
      RoundImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RoundFrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, since it is cast here without a check.
      return new NotifyDialogStyle5Binding((FrameLayout) rootView, btn1, btn3, closeBtn,
          pomodoroNumLayout, showTypeText, titleImg, topLayout, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
