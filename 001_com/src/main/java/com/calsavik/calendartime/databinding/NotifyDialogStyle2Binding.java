/*
 * Turns the notify_dialog_style2 layout into a typed holder of its views. inflate builds the view
 * tree and hands its root to bind, which looks up ten required children by id and passes them,
 * with the root, to the constructor. Every field is final and set once, so one binding always
 * refers to a single inflated tree. Any missing child makes bind throw a NullPointerException
 * naming that id, so a binding returned by bind never holds a null view.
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

import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

/**
 * Fields are public so callers reach each view directly; rootView is the layout's top-level
 * FrameLayout.
 */
public final class NotifyDialogStyle2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView alarmTimeText;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView dayCount;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView laterNotifyBtn;

  @NonNull
  public final TextView modelContent;

  @NonNull
  public final TextView showTypeText;

  @NonNull
  public final RoundImageView titleImg;

  @NonNull
  public final RoundFrameLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checking them; only bind, which does the lookups, ensures each one is
   * non-null.
   */
  public NotifyDialogStyle2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView alarmTimeText, @NonNull ImageView closeBtn, @NonNull TextView dayCount,
      @NonNull TextView finishBtn, @NonNull TextView laterNotifyBtn, @NonNull TextView modelContent,
      @NonNull TextView showTypeText, @NonNull RoundImageView titleImg,
      @NonNull RoundFrameLayout topLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alarmTimeText = alarmTimeText;
    this.closeBtn = closeBtn;
    this.dayCount = dayCount;
    this.finishBtn = finishBtn;
    this.laterNotifyBtn = laterNotifyBtn;
    this.modelContent = modelContent;
    this.showTypeText = showTypeText;
    this.titleImg = titleImg;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDialogStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDialogStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, yet a non-null parent still supplies layout params for
    // the root. Attaching by hand on the next line keeps root as the layout's own top view, since
    // inflating with attach set would return the parent instead.
    View root = inflater.inflate(R.layout.notify_dialog_style2, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDialogStyle2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // findChildViewById searches below rootView, not rootView itself, and the first absent id
    // breaks out with id still set. If alarmTimeText and closeBtn are found but dayCount is not,
    // the message names R.id.dayCount and later ids are never looked up.
    missingId: {
      id = R.id.alarmTimeText;
      TextView alarmTimeText = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeText == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dayCount;
      TextView dayCount = ViewBindings.findChildViewById(rootView, id);
      if (dayCount == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.laterNotifyBtn;
      TextView laterNotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterNotifyBtn == null) {
        break missingId;
      }

      id = R.id.modelContent;
      TextView modelContent = ViewBindings.findChildViewById(rootView, id);
      if (modelContent == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a FrameLayout, or this throws ClassCastException even after
      // every lookup succeeded.
      return new NotifyDialogStyle2Binding((FrameLayout) rootView, alarmTimeText, closeBtn,
          dayCount, finishBtn, laterNotifyBtn, modelContent, showTypeText, titleImg, topLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
