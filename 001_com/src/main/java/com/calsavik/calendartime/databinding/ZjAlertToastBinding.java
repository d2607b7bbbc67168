/*
 * Binds the zj_alert_toast layout: a FrameLayout root holding a RoundLinearLayout with id
 * containerView and a TextView with id toast_msg2. bind checks the container before the text and
 * throws NullPointerException naming the first absent id. Its fields and lookups match
 * ZjAlertToast4Binding; only the inflated layout differs.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class ZjAlertToastBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout containerLayout;

  @NonNull
  public final TextView messageText;

  public ZjAlertToastBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout containerLayout, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjAlertToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root without attaching so the parent's layout params are applied, then adds it
   * only when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ZjAlertToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zj_alert_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjAlertToastBinding bind(@NonNull View rootView) {
    // id always holds the lookup just tried. If containerView is absent, lookup stops at once and
    // the message names containerView without checking toast_msg2.
    int id;
    missingId: {
      id = R.id.containerView;
      RoundLinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.toast_msg2;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ZjAlertToastBinding((FrameLayout) rootView, containerLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
