/*
 * Wraps the dialog_daily_attendance_first_hint layout, a FrameLayout root with an AppCompatButton
 * and an ImageView, in an object with one final field per view. inflate creates the tree and hands
 * it to bind, which finds both children by id before building the object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogDailyAttendanceFirstHintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton enterButton;

  @NonNull
  public final ImageView closeImage;

  public DialogDailyAttendanceFirstHintBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton enterButton, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.enterButton = enterButton;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyAttendanceFirstHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyAttendanceFirstHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_daily_attendance_first_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyAttendanceFirstHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // There are only two lookups. If btn_enter is missing, the message names btn_enter and
    // iv_close is never checked, even when it is missing too.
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

      // Needs a FrameLayout root; another type throws ClassCastException here.
      return new DialogDailyAttendanceFirstHintBinding((FrameLayout) rootView, enterButton,
          closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
