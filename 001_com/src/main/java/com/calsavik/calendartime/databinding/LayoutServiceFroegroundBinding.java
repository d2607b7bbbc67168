/*
 * Wraps a foreground-service layout rooted at a LinearLayout, exposing its two image views and
 * four text views as final fields. Each inflate overload inflates the layout and calls bind. bind
 * finds every child by id in a fixed sequence and either builds the binding or throws naming the
 * first id it could not find. Instances keep no other state, and the fields never change after
 * construction.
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

public final class LayoutServiceFroegroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView removeNotify;

  @NonNull
  public final TextView scheduleNum;

  @NonNull
  public final TextView targetNum;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView todoNum;

  public LayoutServiceFroegroundBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView removeNotify, @NonNull TextView scheduleNum, @NonNull TextView targetNum,
      @NonNull TextView tipText, @NonNull TextView todoNum) {
    this.rootView = rootView;
    this.icon = icon;
    this.removeNotify = removeNotify;
    this.scheduleNum = scheduleNum;
    this.targetNum = targetNum;
    this.tipText = tipText;
    this.todoNum = todoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceFroegroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceFroegroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; the parent only shapes its
    // LayoutParams, and attaching is handled just after.
    View root = inflater.inflate(R.layout.layout_service_froeground, parent, false);
    // A true flag paired with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceFroegroundBinding bind(@NonNull View rootView) {
    int id;
    // Every id is recorded before its search, so a break leaves id at the first missing view. Only
    // that one is reported, even when later views are also absent.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.removeNotify;
      ImageView removeNotify = ViewBindings.findChildViewById(rootView, id);
      if (removeNotify == null) {
        break missingId;
      }

      id = R.id.scheduleNum;
      TextView scheduleNum = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNum == null) {
        break missingId;
      }

      id = R.id.targetNum;
      TextView targetNum = ViewBindings.findChildViewById(rootView, id);
      if (targetNum == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.todoNum;
      TextView todoNum = ViewBindings.findChildViewById(rootView, id);
      if (todoNum == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException at this cast rather than the missing-id
      // error.
      return new LayoutServiceFroegroundBinding((LinearLayout) rootView, icon, removeNotify,
          scheduleNum, targetNum, tipText, todoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
