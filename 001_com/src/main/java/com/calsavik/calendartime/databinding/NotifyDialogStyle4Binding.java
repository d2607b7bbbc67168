/*
 * Binds the notify_dialog_style4 layout to fourteen typed child references plus its FrameLayout
 * root, the most of the bindings here. inflate produces the view tree, bind resolves each required
 * id in turn, and the constructor stores whatever it receives, so only bind checks that each view
 * exists. Several fields, such as llHour, tvHour and tvTomatoCount, are found under snake_case ids
 * (ll_hour, tv_hour, tv_tomato_count), while the fields themselves use camelCase.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class NotifyDialogStyle4Binding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the passed root to FrameLayout before it is stored
   * here.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btn1;

  /**
   * Unlike btn1 and btn3, this is a CardView, so bind fails with ClassCastException if the layout
   * declares a different view class under that id.
   */
  @NonNull
  public final CardView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout llHour;

  @NonNull
  public final LinearLayout llMinute;

  @NonNull
  public final LinearLayout pomodoroNumLayout;

  @NonNull
  public final TextView showTypeText;

  @NonNull
  public final RoundImageView titleImg;

  @NonNull
  public final RoundFrameLayout topLayout;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTomatoCount;

  /**
   * Performs no null checks; callers other than bind must supply every view themselves.
   */
  public NotifyDialogStyle4Binding(@NonNull FrameLayout rootView, @NonNull TextView btn1,
      @NonNull CardView btn2, @NonNull TextView btn3, @NonNull ImageView closeBtn,
      @NonNull LinearLayout llHour, @NonNull LinearLayout llMinute,
      @NonNull LinearLayout pomodoroNumLayout, @NonNull TextView showTypeText,
      @NonNull RoundImageView titleImg, @NonNull RoundFrameLayout topLayout,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvTitle,
      @NonNull TextView tvTomatoCount) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.closeBtn = closeBtn;
    this.llHour = llHour;
    this.llMinute = llMinute;
    this.pomodoroNumLayout = pomodoroNumLayout;
    this.showTypeText = showTypeText;
    this.titleImg = titleImg;
    this.topLayout = topLayout;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvTitle = tvTitle;
    this.tvTomatoCount = tvTomatoCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDialogStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached, and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDialogStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the return value is the layout root, which bind needs. A
    // supplied parent still shapes the root's layout params before the root is added below.
    View root = inflater.inflate(R.layout.notify_dialog_style4, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDialogStyle4Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each of the fourteen lookups must succeed in order, and the first that returns null exits
    // the block with id naming it. For instance, with btn1 through ll_minute found but
    // pomodoroNumLayout missing, the exception reports R.id.pomodoroNumLayout and the ids after it
    // are never searched. Only views below rootView are searched, not rootView itself.
    missingId: {
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      CardView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      id = R.id.pomodoroNumLayout;
      LinearLayout pomodoroNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroNumLayout == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tomato_count;
      TextView tvTomatoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTomatoCount == null) {
        break missingId;
      }

      // Casts the root without a prior check, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new NotifyDialogStyle4Binding((FrameLayout) rootView, btn1, btn2, btn3, closeBtn,
          llHour, llMinute, pomodoroNumLayout, showTypeText, titleImg, topLayout, tvHour, tvMinute,
          tvTitle, tvTomatoCount);
    }
    // Resolves the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
