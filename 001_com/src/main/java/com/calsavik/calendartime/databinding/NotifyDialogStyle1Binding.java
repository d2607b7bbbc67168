/*
 * Binds the notify_dialog_style1 layout, whose root is a FrameLayout, to typed fields. These
 * include the project's WeightFlowLayout and rounded-corner views from the roundcorners library.
 * inflate builds the tree without attaching it and then adds it to the parent only on request.
 * bind resolves the nine child IDs in order and either returns a binding with every field set or
 * throws a NullPointerException naming the first ID it cannot find.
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
import com.calsavik.calendartime.widget.WeightFlowLayout;

public final class NotifyDialogStyle1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView alarmTimeText;

  /**
   * Declared as WeightFlowLayout, so the layout must use that class for this ID. Any other view
   * class there makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final WeightFlowLayout chooseTimeLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView laterNotifyBtn;

  @NonNull
  public final TextView modelContent;

  /**
   * 显示的提醒类型
   */
  @NonNull
  public final TextView showTypeText;

  /**
   * The class-match rule applies to this RoundImageView and to the RoundFrameLayout below. Plain
   * ImageView or FrameLayout elements under these IDs would fail the cast in bind.
   */
  @NonNull
  public final RoundImageView titleImg;

  @NonNull
  public final RoundFrameLayout topLayout;

  public NotifyDialogStyle1Binding(@NonNull FrameLayout rootView, @NonNull TextView alarmTimeText,
      @NonNull WeightFlowLayout chooseTimeLayout, @NonNull ImageView closeBtn,
      @NonNull TextView finishBtn, @NonNull TextView laterNotifyBtn, @NonNull TextView modelContent,
      @NonNull TextView showTypeText, @NonNull RoundImageView titleImg,
      @NonNull RoundFrameLayout topLayout) {
    this.rootView = rootView;
    this.alarmTimeText = alarmTimeText;
    this.chooseTimeLayout = chooseTimeLayout;
    this.closeBtn = closeBtn;
    this.finishBtn = finishBtn;
    this.laterNotifyBtn = laterNotifyBtn;
    this.modelContent = modelContent;
    this.showTypeText = showTypeText;
    this.titleImg = titleImg;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDialogStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDialogStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-typed LayoutParams, while still
    // returning the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.notify_dialog_style1, parent, false);
    // attachToParent true with a null parent fails at addView before bind runs. Otherwise the root
    // is added first and bound afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDialogStyle1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the message below.
    missingId: {
      id = R.id.alarmTimeText;
      TextView alarmTimeText = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeText == null) {
        break missingId;
      }

      id = R.id.chooseTimeLayout;
      WeightFlowLayout chooseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeLayout == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      // closeBtn is an ImageView, but finishBtn, laterNotifyBtn and modelContent are TextViews.
      // The compiler catches a swap across those types but not one among the TextView arguments.
      return new NotifyDialogStyle1Binding((FrameLayout) rootView, alarmTimeText, chooseTimeLayout,
          closeBtn, finishBtn, laterNotifyBtn, modelContent, showTypeText, titleImg, topLayout);
    }
    // Example: if the layout lacks topLayout, the first eight lookups succeed and id is
    // R.id.topLayout at the break. The thrown message then ends with id/topLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
