/*
 * Binds the share-poster layout for a class schedule: a LinearLayout root holding cover, head,
 * logo and QR-code images, a ConstraintLayout, several text views and a divider, all kept as final
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind looks up each
 * child by id in a fixed order, stops with an exception at the first one missing, and otherwise
 * builds the instance. Some views use round-corner classes from the kproduce library and a
 * CircleRectImageView from the app's widget package, so the layout has to declare those types for
 * the lookups to succeed.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class LayoutShareClassScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final CircleRectImageView headImage;

  @NonNull
  public final RoundImageView logoImage;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ConstraintLayout postersLayout;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView identifyText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView scheduleNameText;

  @NonNull
  public final RoundTextView timeText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView dividerLine;

  public LayoutShareClassScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView coverImage, @NonNull CircleRectImageView headImage,
      @NonNull RoundImageView logoImage, @NonNull ImageView qrCodeImage,
      @NonNull ConstraintLayout postersLayout, @NonNull LinearLayout container,
      @NonNull TextView appNameText, @NonNull TextView identifyText,
      @NonNull TextView recommendText, @NonNull TextView scheduleNameText,
      @NonNull RoundTextView timeText, @NonNull TextView userNameText,
      @NonNull ImageView dividerLine) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.headImage = headImage;
    this.logoImage = logoImage;
    this.qrCodeImage = qrCodeImage;
    this.postersLayout = postersLayout;
    this.container = container;
    this.appNameText = appNameText;
    this.identifyText = identifyText;
    this.recommendText = recommendText;
    this.scheduleNameText = scheduleNameText;
    this.timeText = timeText;
    this.userNameText = userNameText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself. The parent only
    // supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_share_class_schedule, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareClassScheduleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing view's id.
    // Only that view is reported, even when more are absent.
    missingId: {
      id = R.id.imgCover;
      // Resource ids and field names differ here; for example, imgCover fills coverImage. The
      // generic lookup casts to the declared type, so a view of another class under this id throws
      // ClassCastException.
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.imgHead;
      CircleRectImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      RoundImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.postersLayout;
      ConstraintLayout postersLayout = ViewBindings.findChildViewById(rootView, id);
      if (postersLayout == null) {
        break missingId;
      }

      // The root itself serves as the container without any lookup, so this step cannot break. A
      // root that is not a LinearLayout throws ClassCastException here, before the remaining ids
      // are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvAppName;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tvIdentify;
      TextView identifyText = ViewBindings.findChildViewById(rootView, id);
      if (identifyText == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.tvScheduleName;
      TextView scheduleNameText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNameText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      RoundTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      return new LayoutShareClassScheduleBinding((LinearLayout) rootView, coverImage, headImage,
          logoImage, qrCodeImage, postersLayout, container, appNameText, identifyText,
          recommendText, scheduleNameText, timeText, userNameText, dividerLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
