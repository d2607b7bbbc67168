/*
 * Binds the fragment_fullscreen_pomodoro layout, exposing 21 child views plus the root as typed
 * fields. inflate builds the tree and delegates to bind, which checks each required id in a fixed
 * order. It stops at the first missing id and throws a NullPointerException that names it. Only a
 * fully resolved set of views reaches the constructor, so callers can use every field without null
 * checks. rootFrame and rootView refer to the same FrameLayout.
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
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;

public final class FragmentFullscreenPomodoroBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final LinearLayout bottomControlLayout;

  @NonNull public final ImageView completeImg;

  @NonNull public final TextView completeText;

  /**
   * Found under the id contentView, not contentLayout.
   */
  @NonNull public final LinearLayout contentLayout;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull public final FrameLayout rootFrame;

  @NonNull public final ImageView iconTheme;

  /**
   * closeImage through skipImage are found under the ids ivClose, ivDoState, ivFinish, ivMusic,
   * ivReset and ivSkip, so the ids differ from the field names.
   */
  @NonNull public final ImageView closeImage;

  @NonNull public final ImageView doStateImage;

  @NonNull public final ImageView finishImage;

  @NonNull public final ImageView musicImage;

  @NonNull public final ImageView resetImage;

  @NonNull public final ImageView skipImage;

  /**
   * Found under the id lightModel.
   */
  @NonNull public final ImageView lightModelImage;

  @NonNull public final LinearLayout pomoCompleteLayout;

  @NonNull public final TextView pomodoTitle;

  @NonNull public final LinearLayout pomodoroNumLayout;

  @NonNull public final TextView resetText;

  /**
   * Held as a plain View and found under the id status_bar_inside; no subclass-specific methods
   * are available through this field.
   */
  @NonNull public final View statusBarInside;

  @NonNull public final TextView tipText;

  @NonNull public final FrameLayout titleLayout;

  @NonNull public final TextView tomatoCountText;

  @NonNull public final ViewPager viewPageContent;

  /**
   * Nine parameters are ImageViews and five are TextViews, so two swapped arguments of the same
   * type would still compile and bind the wrong view. Keep the call in bind in step with this
   * order.
   */
  public FragmentFullscreenPomodoroBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomControlLayout, @NonNull ImageView completeImg,
      @NonNull TextView completeText, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout rootFrame, @NonNull ImageView iconTheme, @NonNull ImageView closeImage,
      @NonNull ImageView doStateImage, @NonNull ImageView finishImage,
      @NonNull ImageView musicImage, @NonNull ImageView resetImage, @NonNull ImageView skipImage,
      @NonNull ImageView lightModelImage, @NonNull LinearLayout pomoCompleteLayout,
      @NonNull TextView pomodoTitle, @NonNull LinearLayout pomodoroNumLayout,
      @NonNull TextView resetText, @NonNull View statusBarInside, @NonNull TextView tipText,
      @NonNull FrameLayout titleLayout, @NonNull TextView tomatoCountText,
      @NonNull ViewPager viewPageContent) {
    this.rootView = rootView;
    this.bottomControlLayout = bottomControlLayout;
    this.completeImg = completeImg;
    this.completeText = completeText;
    this.contentLayout = contentLayout;
    this.rootFrame = rootFrame;
    this.iconTheme = iconTheme;
    this.closeImage = closeImage;
    this.doStateImage = doStateImage;
    this.finishImage = finishImage;
    this.musicImage = musicImage;
    this.resetImage = resetImage;
    this.skipImage = skipImage;
    this.lightModelImage = lightModelImage;
    this.pomoCompleteLayout = pomoCompleteLayout;
    this.pomodoTitle = pomodoTitle;
    this.pomodoroNumLayout = pomodoroNumLayout;
    this.resetText = resetText;
    this.statusBarInside = statusBarInside;
    this.tipText = tipText;
    this.titleLayout = titleLayout;
    this.tomatoCountText = tomatoCountText;
    this.viewPageContent = viewPageContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenPomodoroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenPomodoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the explicit addView below adds the root at most once.
    View root = inflater.inflate(R.layout.fragment_fullscreen_pomodoro, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenPomodoroBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can name the id that failed.
    int id;
    // The only way out of this block without returning is a break, which happens only when a
    // lookup returned null.
    missingId: {
      id = R.id.bottomControlLayout;
      LinearLayout bottomControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlLayout == null) {
        break missingId;
      }

      id = R.id.completeImg;
      // The variable's type fixes what findChildViewById is cast to, so a view with this id but
      // another class throws ClassCastException here.
      ImageView completeImg = ViewBindings.findChildViewById(rootView, id);
      if (completeImg == null) {
        break missingId;
      }

      id = R.id.completeText;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups succeed, so a root that is not a
      // FrameLayout shows up as a ClassCastException only when those four ids exist.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.iconTheme;
      ImageView iconTheme = ViewBindings.findChildViewById(rootView, id);
      if (iconTheme == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivDoState;
      ImageView doStateImage = ViewBindings.findChildViewById(rootView, id);
      if (doStateImage == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView finishImage = ViewBindings.findChildViewById(rootView, id);
      if (finishImage == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      ImageView musicImage = ViewBindings.findChildViewById(rootView, id);
      if (musicImage == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView resetImage = ViewBindings.findChildViewById(rootView, id);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.ivSkip;
      ImageView skipImage = ViewBindings.findChildViewById(rootView, id);
      if (skipImage == null) {
        break missingId;
      }

      id = R.id.lightModel;
      ImageView lightModelImage = ViewBindings.findChildViewById(rootView, id);
      if (lightModelImage == null) {
        break missingId;
      }

      id = R.id.pomoCompleteLayout;
      LinearLayout pomoCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomoCompleteLayout == null) {
        break missingId;
      }

      id = R.id.pomodoTitle;
      TextView pomodoTitle = ViewBindings.findChildViewById(rootView, id);
      if (pomodoTitle == null) {
        break missingId;
      }

      id = R.id.pomodoroNumLayout;
      LinearLayout pomodoroNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroNumLayout == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.status_bar_inside;
      // Any view type is accepted for this id, because the variable is a plain View.
      View statusBarInside = ViewBindings.findChildViewById(rootView, id);
      if (statusBarInside == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tomatoCountText;
      TextView tomatoCountText = ViewBindings.findChildViewById(rootView, id);
      if (tomatoCountText == null) {
        break missingId;
      }

      id = R.id.viewPageContent;
      ViewPager viewPageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPageContent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; rootView is passed both as
      // the root and as rootFrame.
      return new FragmentFullscreenPomodoroBinding((FrameLayout) rootView, bottomControlLayout,
          completeImg, completeText, contentLayout, rootFrame, iconTheme, closeImage, doStateImage,
          finishImage, musicImage, resetImage, skipImage, lightModelImage, pomoCompleteLayout,
          pomodoTitle, pomodoroNumLayout, resetText, statusBarInside, tipText, titleLayout,
          tomatoCountText, viewPageContent);
    }
    // Reached only after a break; for example, if resetText is the first id missing, every lookup
    // before it succeeded and the message ends in ":id/resetText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
