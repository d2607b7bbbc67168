/*
 * Binds the notification settings layout: a LinearLayout root with two option rows, a tip made of
 * an image, a message and a title, and an included transparent title bar. The inflate overloads
 * inflate the layout and delegate to bind, which resolves the six children in the order
 * alarm_other, alarm_permission, tipImg, tipMsg, tipTitle, top_bar. The binding is built only
 * after all of them are found; otherwise the name of the first missing id is thrown.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutFragmentNotificationSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout alarmOther;

  @NonNull
  public final LinearLayout alarmPermission;

  @NonNull
  public final ImageView tipImg;

  @NonNull
  public final TextView tipMsg;

  @NonNull
  public final TextView tipTitle;

  /**
   * Wrapper around the included bar, built by ItemCommonTransTitleBinding.bind from the view with
   * the top_bar id.
   */
  @NonNull
  public final ItemCommonTransTitleBinding topBar;

  public LayoutFragmentNotificationSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmOther, @NonNull LinearLayout alarmPermission,
      @NonNull ImageView tipImg, @NonNull TextView tipMsg, @NonNull TextView tipTitle,
      @NonNull ItemCommonTransTitleBinding topBar) {
    this.rootView = rootView;
    this.alarmOther = alarmOther;
    this.alarmPermission = alarmPermission;
    this.tipImg = tipImg;
    this.tipMsg = tipMsg;
    this.tipTitle = tipTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentNotificationSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentNotificationSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_notification_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentNotificationSetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error path. Any break skips the constructor and falls to
    // the exception below, with id holding the failed lookup.
    missingId: {
      id = R.id.alarm_other;
      LinearLayout alarmOther = ViewBindings.findChildViewById(rootView, id);
      if (alarmOther == null) {
        break missingId;
      }

      id = R.id.alarm_permission;
      LinearLayout alarmPermission = ViewBindings.findChildViewById(rootView, id);
      if (alarmPermission == null) {
        break missingId;
      }

      id = R.id.tipImg;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.tipMsg;
      TextView tipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipMsg == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The include's id is looked up as a plain View before it is wrapped.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_topBar = ItemCommonTransTitleBinding.bind(topBar);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutFragmentNotificationSetBinding((LinearLayout) rootView, alarmOther,
          alarmPermission, tipImg, tipMsg, tipTitle, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
