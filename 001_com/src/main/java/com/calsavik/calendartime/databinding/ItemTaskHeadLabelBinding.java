/*
 * Binds the item_task_head_label layout to typed fields. The layout is a FrameLayout root holding
 * a withdraw button, a daily banner image, two linear layouts and four text views. Either inflate
 * overload inflates the layout and passes the root to bind. bind resolves the eight children by id
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * id it failed to find. The constructor stores every view in a final field, and getRoot returns
 * the FrameLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTaskHeadLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button withdrawButton;

  @NonNull
  public final ImageView dailyBanner;

  @NonNull
  public final LinearLayout signSetLayout;

  @NonNull
  public final LinearLayout signInLayout;

  @NonNull
  public final TextView toSignIn;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView integral;

  @NonNull
  public final TextView signDay;

  /**
   * Assigns each argument to its field with no checks. bind is the path that ensures all the views
   * come from one tree.
   */
  public ItemTaskHeadLabelBinding(@NonNull FrameLayout rootView,
      @NonNull Button withdrawButton, @NonNull ImageView dailyBanner,
      @NonNull LinearLayout signSetLayout, @NonNull LinearLayout signInLayout,
      @NonNull TextView toSignIn, @NonNull TextView amount, @NonNull TextView integral,
      @NonNull TextView signDay) {
    this.rootView = rootView;
    this.withdrawButton = withdrawButton;
    this.dailyBanner = dailyBanner;
    this.signSetLayout = signSetLayout;
    this.signInLayout = signInLayout;
    this.toSignIn = toSignIn;
    this.amount = amount;
    this.integral = integral;
    this.signDay = signDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskHeadLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskHeadLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the root, so the returned view is the layout root
    // rather than the parent. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_task_head_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskHeadLabelBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // The button is looked up first, so a missing btn_withdraw is reported even if later views
      // are also missing.
      id = R.id.btn_withdraw;
      Button withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.iv_daily_banner;
      ImageView dailyBanner = ViewBindings.findChildViewById(rootView, id);
      if (dailyBanner == null) {
        break missingId;
      }

      id = R.id.ll_sign_set;
      // This lookup and the next are typed LinearLayout. If either id points at another view
      // class, it fails with ClassCastException here instead.
      LinearLayout signSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (signSetLayout == null) {
        break missingId;
      }

      id = R.id.task_signIn;
      LinearLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.toSignIn;
      TextView toSignIn = ViewBindings.findChildViewById(rootView, id);
      if (toSignIn == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView signDay = ViewBindings.findChildViewById(rootView, id);
      if (signDay == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout. Any other root type fails only after all eight
      // lookups have already succeeded.
      return new ItemTaskHeadLabelBinding((FrameLayout) rootView, withdrawButton, dailyBanner,
          signSetLayout, signInLayout, toSignIn, amount, integral, signDay);
    }
    // For example, if tv_integral is absent, the six earlier lookups pass and id is left at
    // tv_integral. The message then reads Missing required view with ID: followed by its
    // package:id/tv_integral name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
