/*
 * Binds the punch_card_widget_preview layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up fifteen child views by ID in a fixed order and
 * stores them, with the root cast to RelativeLayout, in final fields that callers read afterwards.
 * If any child is absent, bind stops at the first one and throws a NullPointerException naming its
 * resource.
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
import com.calsavik.calendartime.widget.CompletedView;

public final class PunchCardWidgetPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns this same object, and bind fills it by casting
   * the view it was given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView clickArea;

  /**
   * Bound from R.id.complateView, which does not match the field name, so changing that ID in the
   * layout also means changing the lookup in bind.
   */
  @NonNull
  public final CompletedView completedView;

  @NonNull
  public final ImageView dashedLine;

  /**
   * Bound from R.id.dateTv.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView finishNum;

  @NonNull
  public final TextView finishTip;

  @NonNull
  public final TextView noFinishNum;

  @NonNull
  public final TextView noFinishTip;

  /**
   * Bound from R.id.proImg.
   */
  @NonNull
  public final ImageView proImage;

  @NonNull
  public final LinearLayout punchCardBottom;

  @NonNull
  public final TextView punchCardRate;

  @NonNull
  public final ImageView punchCardRefresh;

  @NonNull
  public final ImageView punchCardSet;

  @NonNull
  public final TextView todayTip;

  /**
   * Bound from R.id.top.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * Stores each view as given, with no checks of its own; bind checks every child view for null
   * before calling this.
   */
  public PunchCardWidgetPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clickArea, @NonNull CompletedView completedView,
      @NonNull ImageView dashedLine, @NonNull TextView dateText, @NonNull TextView finishNum,
      @NonNull TextView finishTip, @NonNull TextView noFinishNum, @NonNull TextView noFinishTip,
      @NonNull ImageView proImage, @NonNull LinearLayout punchCardBottom,
      @NonNull TextView punchCardRate, @NonNull ImageView punchCardRefresh,
      @NonNull ImageView punchCardSet, @NonNull TextView todayTip, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.completedView = completedView;
    this.dashedLine = dashedLine;
    this.dateText = dateText;
    this.finishNum = finishNum;
    this.finishTip = finishTip;
    this.noFinishNum = noFinishNum;
    this.noFinishTip = noFinishTip;
    this.proImage = proImage;
    this.punchCardBottom = punchCardBottom;
    this.punchCardRate = punchCardRate;
    this.punchCardRefresh = punchCardRefresh;
    this.punchCardSet = punchCardSet;
    this.todayTip = todayTip;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build layout parameters
   * from, and the root is not attached anywhere.
   */
  @NonNull
  public static PunchCardWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchCardWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind receives. The parent, if any, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.punch_card_widget_preview, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing child, and ClassCastException if rootView is
   * not a RelativeLayout.
   */
  @NonNull
  public static PunchCardWidgetPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it still names the one that was
    // missing.
    int id;
    // Each break leaves this labeled block and skips the constructor call, landing on the error
    // path below. Only a complete set of views reaches the return.
    missingId: {
      // id is assigned before each lookup; if it were not, a failure would report the previous
      // view's ID.
      id = R.id.clickArea;
      ImageView clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.complateView;
      CompletedView completedView = ViewBindings.findChildViewById(rootView, id);
      if (completedView == null) {
        break missingId;
      }

      id = R.id.dashedLine;
      ImageView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.finishNum;
      TextView finishNum = ViewBindings.findChildViewById(rootView, id);
      if (finishNum == null) {
        break missingId;
      }

      id = R.id.finishTip;
      TextView finishTip = ViewBindings.findChildViewById(rootView, id);
      if (finishTip == null) {
        break missingId;
      }

      id = R.id.noFinishNum;
      TextView noFinishNum = ViewBindings.findChildViewById(rootView, id);
      if (noFinishNum == null) {
        break missingId;
      }

      id = R.id.noFinishTip;
      TextView noFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (noFinishTip == null) {
        break missingId;
      }

      id = R.id.proImg;
      ImageView proImage = ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.punchCardBottom;
      LinearLayout punchCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (punchCardBottom == null) {
        break missingId;
      }

      id = R.id.punchCardRate;
      TextView punchCardRate = ViewBindings.findChildViewById(rootView, id);
      if (punchCardRate == null) {
        break missingId;
      }

      id = R.id.punchCardRefresh;
      ImageView punchCardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (punchCardRefresh == null) {
        break missingId;
      }

      id = R.id.punchCardSet;
      ImageView punchCardSet = ViewBindings.findChildViewById(rootView, id);
      if (punchCardSet == null) {
        break missingId;
      }

      id = R.id.todayTip;
      TextView todayTip = ViewBindings.findChildViewById(rootView, id);
      if (todayTip == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root cast happens only here, after all fifteen lookups, so a root of the wrong type
      // still passes every search before failing.
      return new PunchCardWidgetPreviewBinding((RelativeLayout) rootView, clickArea, completedView,
          dashedLine, dateText, finishNum, finishTip, noFinishNum, noFinishTip, proImage,
          punchCardBottom, punchCardRate, punchCardRefresh, punchCardSet, todayTip, topLayout);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if
    // complateView is absent, clickArea has already been found, the break leaves id at
    // R.id.complateView, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
