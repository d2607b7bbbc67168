/*
 * Wraps the dialog_daily_attendance_miss_card layout, a FrameLayout root holding an
 * AppCompatButton, an ImageView and a TextView, in an object with one final field each. inflate
 * builds the tree and passes it to bind. bind finds the three children by id and only then calls
 * the constructor, so the binding it returns has no null field.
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

public final class DialogDailyAttendanceMissCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton enterButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView contentText;

  public DialogDailyAttendanceMissCardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton enterButton, @NonNull ImageView closeImage,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.enterButton = enterButton;
    this.closeImage = closeImage;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyAttendanceMissCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyAttendanceMissCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_daily_attendance_miss_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyAttendanceMissCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are checked in the order below. When iv_close and tv_content are both absent, id
    // holds iv_close at the break and the message names it.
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

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type throws ClassCastException on this cast.
      return new DialogDailyAttendanceMissCardBinding((FrameLayout) rootView, enterButton,
          closeImage, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
