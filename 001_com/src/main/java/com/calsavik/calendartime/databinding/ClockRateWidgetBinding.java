/*
 * Wraps an inflated clock_rate_widget layout, whose root is a LinearLayout, and gives typed access
 * to nineteen views besides the root. One of these, main, is not looked up at all but is the root
 * itself. inflate builds the tree and hands its root to bind, and bind can also be called on an
 * existing tree. bind resolves each other id in a fixed order. It then either returns a complete
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ClockRateWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ClockRateSet;

  @NonNull
  public final ImageView clockRateRefresh;

  @NonNull
  public final ImageView dashLine;

  @NonNull
  public final TextView dateTv;

  /**
   * Refers to the same object as rootView: bind assigns it from the cast root, so changes made
   * through main and through getRoot reach the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView maxContinu;

  /**
   * notUseLayout and rightbg are container views typed as RelativeLayout and LinearLayout. The
   * layout must declare those classes or subclasses for these ids, otherwise the assignment from
   * findChildViewById's generic result throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView punchCardFinishNum;

  @NonNull
  public final ImageView rateProgress;

  @NonNull
  public final LinearLayout rightbg;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final TextView targetNum;

  @NonNull
  public final TextView tipClock;

  @NonNull
  public final TextView tipFinish;

  @NonNull
  public final TextView tipFinishStatus;

  @NonNull
  public final TextView tipMax;

  @NonNull
  public final TextView tipTargetNum;

  @NonNull
  public final LinearLayout top;

  /**
   * Stores references without checks; when this is called from bind, main and rootView are the
   * same view.
   */
  public ClockRateWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ClockRateSet,
      @NonNull ImageView clockRateRefresh, @NonNull ImageView dashLine, @NonNull TextView dateTv,
      @NonNull LinearLayout main, @NonNull TextView maxContinu,
      @NonNull RelativeLayout notUseLayout, @NonNull TextView openVip,
      @NonNull TextView punchCardFinishNum, @NonNull ImageView rateProgress,
      @NonNull LinearLayout rightbg, @NonNull ImageView rootImage, @NonNull TextView targetNum,
      @NonNull TextView tipClock, @NonNull TextView tipFinish, @NonNull TextView tipFinishStatus,
      @NonNull TextView tipMax, @NonNull TextView tipTargetNum, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.ClockRateSet = ClockRateSet;
    this.clockRateRefresh = clockRateRefresh;
    this.dashLine = dashLine;
    this.dateTv = dateTv;
    this.main = main;
    this.maxContinu = maxContinu;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.punchCardFinishNum = punchCardFinishNum;
    this.rateProgress = rateProgress;
    this.rightbg = rightbg;
    this.rootImage = rootImage;
    this.targetNum = targetNum;
    this.tipClock = tipClock;
    this.tipFinish = tipFinish;
    this.tipFinishStatus = tipFinishStatus;
    this.tipMax = tipMax;
    this.tipTargetNum = tipTargetNum;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockRateWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout_ attributes have no container to apply to, so nothing
    // is attached and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockRateWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root, which bind needs;
    // passing parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.clock_rate_widget, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockRateWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A break from this labelled block leaves id set to the one that failed; the block never
    // completes normally because it ends in a return.
    missingId: {
      // Order matters only for error reporting: if ClockRateSet and top are both missing, the
      // message names ClockRateSet.
      id = R.id.ClockRateSet;
      ImageView ClockRateSet = ViewBindings.findChildViewById(rootView, id);
      if (ClockRateSet == null) {
        break missingId;
      }

      id = R.id.clockRateRefresh;
      ImageView clockRateRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clockRateRefresh == null) {
        break missingId;
      }

      id = R.id.dashLine;
      ImageView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for; a root that is not a LinearLayout
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.maxContinu;
      TextView maxContinu = ViewBindings.findChildViewById(rootView, id);
      if (maxContinu == null) {
        break missingId;
      }

      id = R.id.notUseLayout;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.punchCardFinishNum;
      TextView punchCardFinishNum = ViewBindings.findChildViewById(rootView, id);
      if (punchCardFinishNum == null) {
        break missingId;
      }

      id = R.id.rateProgress;
      ImageView rateProgress = ViewBindings.findChildViewById(rootView, id);
      if (rateProgress == null) {
        break missingId;
      }

      id = R.id.rightbg;
      LinearLayout rightbg = ViewBindings.findChildViewById(rootView, id);
      if (rightbg == null) {
        break missingId;
      }

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.targetNum;
      TextView targetNum = ViewBindings.findChildViewById(rootView, id);
      if (targetNum == null) {
        break missingId;
      }

      id = R.id.tipClock;
      TextView tipClock = ViewBindings.findChildViewById(rootView, id);
      if (tipClock == null) {
        break missingId;
      }

      id = R.id.tipFinish;
      TextView tipFinish = ViewBindings.findChildViewById(rootView, id);
      if (tipFinish == null) {
        break missingId;
      }

      id = R.id.tipFinishStatus;
      TextView tipFinishStatus = ViewBindings.findChildViewById(rootView, id);
      if (tipFinishStatus == null) {
        break missingId;
      }

      id = R.id.tipMax;
      TextView tipMax = ViewBindings.findChildViewById(rootView, id);
      if (tipMax == null) {
        break missingId;
      }

      id = R.id.tipTargetNum;
      TextView tipTargetNum = ViewBindings.findChildViewById(rootView, id);
      if (tipTargetNum == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new ClockRateWidgetBinding((LinearLayout) rootView, ClockRateSet, clockRateRefresh,
          dashLine, dateTv, main, maxContinu, notUseLayout, openVip, punchCardFinishNum,
          rateProgress, rightbg, rootImage, targetNum, tipClock, tipFinish, tipFinishStatus, tipMax,
          tipTargetNum, top);
    }
    // Builds the message from the resource name of id, for example one ending in id/tipMax when
    // only tipMax is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
