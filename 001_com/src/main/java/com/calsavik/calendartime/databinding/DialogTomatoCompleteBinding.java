/*
 * Wraps the dialog_tomato_complete layout so callers reach its thirteen views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree without attaching
 * it, optionally add it to the given parent, and then hand the root to bind. bind finds each
 * required child by id in a fixed order and, only when all twelve are present, passes them with
 * the root to the constructor. If any child is missing, bind throws a NullPointerException that
 * names the missing id, so a binding never holds a null field. getRoot returns the root that bind
 * was given.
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

public final class DialogTomatoCompleteBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept as a FrameLayout because bind casts the given root to that
   * type; getRoot returns this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkinCompatButton btnComplete;

  @NonNull
  public final ImageView completeGif;

  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final RoundFrameLayout dialogRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout pomodoroNumLayout;

  @NonNull
  public final ImageView togetherFinishIcon;

  @NonNull
  public final LinearLayout togetherFinishLayout;

  @NonNull
  public final TextView togetherFinishTarget;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTomatoCount;

  @NonNull
  public final TextView tvTotalDay;

  /**
   * Stores the views exactly as passed and checks nothing, so a caller that skips bind must supply
   * all thirteen views itself.
   */
  public DialogTomatoCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull SkinCompatButton btnComplete, @NonNull ImageView completeGif,
      @NonNull RoundLinearLayout contentLayout, @NonNull RoundFrameLayout dialogRoot,
      @NonNull ImageView ivClose, @NonNull LinearLayout pomodoroNumLayout,
      @NonNull ImageView togetherFinishIcon, @NonNull LinearLayout togetherFinishLayout,
      @NonNull TextView togetherFinishTarget, @NonNull TextView tvTitle,
      @NonNull TextView tvTomatoCount, @NonNull TextView tvTotalDay) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.completeGif = completeGif;
    this.contentLayout = contentLayout;
    this.dialogRoot = dialogRoot;
    this.ivClose = ivClose;
    this.pomodoroNumLayout = pomodoroNumLayout;
    this.togetherFinishIcon = togetherFinishIcon;
    this.togetherFinishLayout = togetherFinishLayout;
    this.togetherFinishTarget = togetherFinishTarget;
    this.tvTitle = tvTitle;
    this.tvTomatoCount = tvTomatoCount;
    this.tvTotalDay = tvTotalDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomatoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to supply the root's layout params, and the
    // result is attached nowhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomatoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation never attaches; a non-null parent only
    // supplies layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_tomato_complete, parent, false);
    // A true flag with a null parent fails at addView, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomatoCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so when a lookup breaks out, id still holds that
    // view's id and later views are not tried. For example, if btn_complete is found but
    // complete_gif is not, the break happens at complete_gif and the message names complete_gif.
    missingId: {
      id = R.id.btn_complete;
      // ViewBindings.findChildViewById searches the root's child subtrees; a root that is not a
      // ViewGroup yields null here, and bind then fails on this first id.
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

      id = R.id.pomodoroNumLayout;
      LinearLayout pomodoroNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroNumLayout == null) {
        break missingId;
      }

      id = R.id.together_finish_icon;
      ImageView togetherFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (togetherFinishIcon == null) {
        break missingId;
      }

      id = R.id.together_finish_layout;
      LinearLayout togetherFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (togetherFinishLayout == null) {
        break missingId;
      }

      id = R.id.together_finish_target;
      TextView togetherFinishTarget = ViewBindings.findChildViewById(rootView, id);
      if (togetherFinishTarget == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tomato_count;
      TextView tvTomatoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTomatoCount == null) {
        break missingId;
      }

      id = R.id.tv_total_day;
      TextView tvTotalDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, for example when a
      // view from another layout is passed in.
      return new DialogTomatoCompleteBinding((FrameLayout) rootView, btnComplete, completeGif,
          contentLayout, dialogRoot, ivClose, pomodoroNumLayout, togetherFinishIcon,
          togetherFinishLayout, togetherFinishTarget, tvTitle, tvTomatoCount, tvTotalDay);
    }
    // Reached only through a break. getResourceName turns the int id into a "package:id/name"
    // string, and it throws NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
