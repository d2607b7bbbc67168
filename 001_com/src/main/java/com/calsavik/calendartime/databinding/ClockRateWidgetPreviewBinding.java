/*
 * Wraps an inflated clock_rate_widget_preview layout with a FrameLayout root and gives typed
 * access to fifteen of its children, one of them the app's own CompletedView. inflate creates the
 * tree and passes its root to bind. bind either finds every required child or throws a
 * NullPointerException naming the first id it missed. The root and all children are fixed once the
 * binding is built.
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

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CompletedView;

public final class ClockRateWidgetPreviewBinding implements ViewBinding {
  /**
   * The FrameLayout root; unlike rootView1 it is not looked up by id but cast from the view passed
   * to bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ClockRateSet;

  /**
   * Typed as CompletedView, so the layout must declare that class or a subclass for this id, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CompletedView complateView;

  @NonNull
  public final ImageView dashedLine;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView maxContinu;

  @NonNull
  public final TextView punchCardFinishNum;

  @NonNull
  public final LinearLayout rightbg;

  /**
   * An ImageView child found by the rootView1 id; it is a different view from rootView and
   * getRoot.
   */
  @NonNull
  public final ImageView rootView1;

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
   * Takes the views as given; bind supplies them only after each lookup has returned non-null.
   */
  public ClockRateWidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ClockRateSet, @NonNull CompletedView complateView,
      @NonNull ImageView dashedLine, @NonNull TextView dateTv, @NonNull TextView maxContinu,
      @NonNull TextView punchCardFinishNum, @NonNull LinearLayout rightbg,
      @NonNull ImageView rootView1, @NonNull TextView targetNum, @NonNull TextView tipClock,
      @NonNull TextView tipFinish, @NonNull TextView tipFinishStatus, @NonNull TextView tipMax,
      @NonNull TextView tipTargetNum, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.ClockRateSet = ClockRateSet;
    this.complateView = complateView;
    this.dashedLine = dashedLine;
    this.dateTv = dateTv;
    this.maxContinu = maxContinu;
    this.punchCardFinishNum = punchCardFinishNum;
    this.rightbg = rightbg;
    this.rootView1 = rootView1;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockRateWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockRateWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind casts to FrameLayout;
    // had it attached, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.clock_rate_widget_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockRateWidgetPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each break leaves id holding the id that was just looked up and not found, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.ClockRateSet;
      ImageView ClockRateSet = ViewBindings.findChildViewById(rootView, id);
      if (ClockRateSet == null) {
        break missingId;
      }

      // With both complateView and top missing, the break happens here, so only complateView is
      // reported.
      id = R.id.complateView;
      CompletedView complateView = ViewBindings.findChildViewById(rootView, id);
      if (complateView == null) {
        break missingId;
      }

      id = R.id.dashedLine;
      ImageView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.maxContinu;
      TextView maxContinu = ViewBindings.findChildViewById(rootView, id);
      if (maxContinu == null) {
        break missingId;
      }

      id = R.id.punchCardFinishNum;
      TextView punchCardFinishNum = ViewBindings.findChildViewById(rootView, id);
      if (punchCardFinishNum == null) {
        break missingId;
      }

      id = R.id.rightbg;
      LinearLayout rightbg = ViewBindings.findChildViewById(rootView, id);
      if (rightbg == null) {
        break missingId;
      }

      id = R.id.rootView1;
      ImageView rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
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

      // The root cast happens only after every child was found, so a missing child is reported
      // before a wrong root type.
      return new ClockRateWidgetPreviewBinding((FrameLayout) rootView, ClockRateSet, complateView,
          dashedLine, dateTv, maxContinu, punchCardFinishNum, rightbg, rootView1, targetNum,
          tipClock, tipFinish, tipFinishStatus, tipMax, tipTargetNum, top);
    }
    // getResourceName gives the full package:type/entry name of the failing id rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
