/*
 * Wraps the dialog_daily_attendance_success_card layout, a FrameLayout root with a button, a close
 * image and four text views, in an object with one final field per view. inflate creates the tree
 * and passes its root to bind. bind finds all six children by id in a fixed order and only then
 * builds the object, so a binding it returns has every field set.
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

public final class DialogDailyAttendanceSuccessCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton enterButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView numberText;

  /**
   * The three time text views are separate fields rather than a list, so code that fills them
   * addresses time1Text, time2Text and time3Text one by one.
   */
  @NonNull
  public final TextView time1Text;

  @NonNull
  public final TextView time2Text;

  @NonNull
  public final TextView time3Text;

  public DialogDailyAttendanceSuccessCardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton enterButton, @NonNull ImageView closeImage,
      @NonNull TextView numberText, @NonNull TextView time1Text, @NonNull TextView time2Text,
      @NonNull TextView time3Text) {
    this.rootView = rootView;
    this.enterButton = enterButton;
    this.closeImage = closeImage;
    this.numberText = numberText;
    this.time1Text = time1Text;
    this.time2Text = time2Text;
    this.time3Text = time3Text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyAttendanceSuccessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyAttendanceSuccessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent.
    // attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_daily_attendance_success_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyAttendanceSuccessCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Six ids are checked in the order below. With tv_time1 and tv_time3 both absent, id holds
    // tv_time1 when the block is left, so the message names that one.
    missingId: {
      id = R.id.btn_enter;
      AppCompatButton enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_number;
      // findChildViewById looks through the root's children and their subtrees, not the root
      // itself. The match is cast to TextView, so a view of another class under this id throws
      // ClassCastException here.
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView time1Text = ViewBindings.findChildViewById(rootView, id);
      if (time1Text == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView time2Text = ViewBindings.findChildViewById(rootView, id);
      if (time2Text == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView time3Text = ViewBindings.findChildViewById(rootView, id);
      if (time3Text == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type fails on this cast with ClassCastException.
      return new DialogDailyAttendanceSuccessCardBinding((FrameLayout) rootView, enterButton,
          closeImage, numberText, time1Text, time2Text, time3Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
