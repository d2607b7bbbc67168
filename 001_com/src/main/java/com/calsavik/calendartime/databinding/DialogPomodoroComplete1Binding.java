/*
 * Gives typed access to the views of the dialog_pomodoro_complete_1 layout. Its FrameLayout root
 * contains its own RoundFrameLayout dialogRoot, a RoundLinearLayout content area, hour and minute
 * rows with their text views, a title, a close image, a completion image and a skinnable button.
 * inflate builds the layout and passes its root to bind, and bind can also take a root inflated
 * elsewhere. bind checks the ten children one by one and returns only when all are found;
 * otherwise it throws, naming the first missing one.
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
import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatButton;

public final class DialogPomodoroComplete1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkinCompatButton btnComplete;

  @NonNull
  public final ImageView completeGif;

  @NonNull
  public final RoundLinearLayout contentLayout;

  /**
   * A child found by id under the root, distinct from rootView, which is the layout's outer
   * FrameLayout.
   */
  @NonNull
  public final RoundFrameLayout dialogRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llHour;

  @NonNull
  public final LinearLayout llMinute;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are filled in as passed; bind is the path that guarantees none of the ten children is
   * null.
   */
  public DialogPomodoroComplete1Binding(@NonNull FrameLayout rootView,
      @NonNull SkinCompatButton btnComplete, @NonNull ImageView completeGif,
      @NonNull RoundLinearLayout contentLayout, @NonNull RoundFrameLayout dialogRoot,
      @NonNull ImageView ivClose, @NonNull LinearLayout llHour, @NonNull LinearLayout llMinute,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.completeGif = completeGif;
    this.contentLayout = contentLayout;
    this.dialogRoot = dialogRoot;
    this.ivClose = ivClose;
    this.llHour = llHour;
    this.llMinute = llMinute;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPomodoroComplete1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPomodoroComplete1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_pomodoro_complete_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPomodoroComplete1Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when one returns null the break carries that view's
    // id out of the block: if btn_complete is missing, the error names it and none of the nine
    // later ids is checked.
    missingId: {
      id = R.id.btn_complete;
      SkinCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.complete_gif;
      ImageView completeGif = ViewBindings.findChildViewById(rootView, id);
      if (completeGif == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      RoundFrameLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_hour;
      LinearLayout llHour = ViewBindings.findChildViewById(rootView, id);
      if (llHour == null) {
        break missingId;
      }

      id = R.id.ll_minute;
      LinearLayout llMinute = ViewBindings.findChildViewById(rootView, id);
      if (llMinute == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes all the lookups and then fails on this cast with a
      // ClassCastException.
      return new DialogPomodoroComplete1Binding((FrameLayout) rootView, btnComplete, completeGif,
          contentLayout, dialogRoot, ivClose, llHour, llMinute, tvHour, tvMinute, tvTitle);
    }
    // Resolves the numeric id to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
