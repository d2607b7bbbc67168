/*
 * Binds target_putoff_dialog, a LinearLayout holding two WheelView pickers, two mask views,
 * several labels and frame containers, and an included bottom bar wrapped in its own
 * DialogBottomCancelAndConfirmBinding. inflate creates the tree detached, attaches it on request,
 * and passes the root to bind. bind resolves thirteen children by ID in a fixed order and wraps
 * the bottom bar as soon as it is found. It throws on the first lookup that returns null, naming
 * that ID.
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
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class TargetPutoffDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested holder rather than a raw view, built from the bottomView child during bind.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final TextView customView;

  /**
   * Declared as ImageView, so whatever view carries the noEndTimeLayout ID must be an ImageView or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView noEndTimeLayout;

  @NonNull
  public final TextView noEndTimeView;

  @NonNull
  public final TextView periodView;

  @NonNull
  public final FrameLayout setPeriodLayout;

  @NonNull
  public final TextView tipEndTimeText;

  /**
   * Kept as a plain View, so any view type under view_lt_mask is accepted. viewRtMask below works
   * the same way.
   */
  @NonNull
  public final View viewLtMask;

  @NonNull
  public final View viewRtMask;

  /**
   * Both wheels use the app's own timepicker WheelView class and are matched by the wheelNum and
   * wheelPeriod IDs.
   */
  @NonNull
  public final WheelView wheelNum;

  @NonNull
  public final WheelView wheelPeriod;

  /**
   * Stores what it is given without checks. bind is the path that guarantees every argument was
   * found in the layout.
   */
  public TargetPutoffDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomView,
      @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout customLayout,
      @NonNull TextView customView,
      @NonNull ImageView noEndTimeLayout,
      @NonNull TextView noEndTimeView,
      @NonNull TextView periodView,
      @NonNull FrameLayout setPeriodLayout,
      @NonNull TextView tipEndTimeText,
      @NonNull View viewLtMask,
      @NonNull View viewRtMask,
      @NonNull WheelView wheelNum,
      @NonNull WheelView wheelPeriod) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentLayout = contentLayout;
    this.customLayout = customLayout;
    this.customView = customView;
    this.noEndTimeLayout = noEndTimeLayout;
    this.noEndTimeView = noEndTimeView;
    this.periodView = periodView;
    this.setPeriodLayout = setPeriodLayout;
    this.tipEndTimeText = tipEndTimeText;
    this.viewLtMask = viewLtMask;
    this.viewRtMask = viewRtMask;
    this.wheelNum = wheelNum;
    this.wheelPeriod = wheelPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetPutoffDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetPutoffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.target_putoff_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetPutoffDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised while binding the bottom bar
      // surfaces ahead of a missing-view error for a later ID.
      DialogBottomCancelAndConfirmBinding bottomView_binding = DialogBottomCancelAndConfirmBinding.bind(bottomView);

      // Each step overwrites id before searching, so after a break it names exactly the child that
      // was absent. contentLayout can be reported only if bottomView was found.
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.customLayout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.customView;
      TextView customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.noEndTimeLayout;
      ImageView noEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.noEndTimeView;
      TextView noEndTimeView = ViewBindings.findChildViewById(rootView, id);
      if (noEndTimeView == null) {
        break missingId;
      }

      id = R.id.periodView;
      TextView periodView = ViewBindings.findChildViewById(rootView, id);
      if (periodView == null) {
        break missingId;
      }

      id = R.id.setPeriodLayout;
      FrameLayout setPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPeriodLayout == null) {
        break missingId;
      }

      id = R.id.tipEndTimeText;
      TextView tipEndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tipEndTimeText == null) {
        break missingId;
      }

      id = R.id.view_lt_mask;
      View viewLtMask = ViewBindings.findChildViewById(rootView, id);
      if (viewLtMask == null) {
        break missingId;
      }

      id = R.id.view_rt_mask;
      View viewRtMask = ViewBindings.findChildViewById(rootView, id);
      if (viewRtMask == null) {
        break missingId;
      }

      id = R.id.wheelNum;
      WheelView wheelNum = ViewBindings.findChildViewById(rootView, id);
      if (wheelNum == null) {
        break missingId;
      }

      id = R.id.wheelPeriod;
      WheelView wheelPeriod = ViewBindings.findChildViewById(rootView, id);
      if (wheelPeriod == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. In the constructor call, the nested
      // binding takes the place of the raw bottom view.
      return new TargetPutoffDialogBinding((LinearLayout) rootView, bottomView_binding,
          contentLayout, customLayout, customView, noEndTimeLayout, noEndTimeView, periodView,
          setPeriodLayout, tipEndTimeText, viewLtMask, viewRtMask, wheelNum, wheelPeriod);
    }
    // Fires for the first absent child in lookup order, so a layout missing several IDs reports
    // only one per attempt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
