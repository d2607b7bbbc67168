/*
 * Gives typed access to the views of the punch_card_widget layout: a RelativeLayout root plus 16
 * child views in public final fields. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up each child by ID in field order and builds the object only if none
 * is missing; otherwise it throws NullPointerException naming the first missing ID. getRoot
 * returns the root that bind was given.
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

public final class PunchCardWidgetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the resource ID dashed_line, not dashedLine. Searching the layout for the field
   * name will not find this view.
   */
  @NonNull
  public final ImageView dashedLine;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView finishNum;

  @NonNull
  public final TextView finishTip;

  @NonNull
  public final TextView noFinishNum;

  @NonNull
  public final TextView noFinishTip;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView proImg;

  @NonNull
  public final LinearLayout punchCardBottom;

  @NonNull
  public final TextView punchCardRate;

  @NonNull
  public final ImageView punchCardRefresh;

  @NonNull
  public final ImageView punchCardSet;

  /**
   * Filled from the ID rootImage, unlike the status-and-project preview binding, where the field
   * of the same name comes from rootView1.
   */
  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final TextView todayTip;

  @NonNull
  public final LinearLayout top;

  public PunchCardWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dashedLine,
      @NonNull TextView dateTv, @NonNull TextView finishNum, @NonNull TextView finishTip,
      @NonNull TextView noFinishNum, @NonNull TextView noFinishTip,
      @NonNull RelativeLayout notUseLayout, @NonNull TextView openVip, @NonNull ImageView proImg,
      @NonNull LinearLayout punchCardBottom, @NonNull TextView punchCardRate,
      @NonNull ImageView punchCardRefresh, @NonNull ImageView punchCardSet,
      @NonNull ImageView rootImage, @NonNull TextView todayTip, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.dashedLine = dashedLine;
    this.dateTv = dateTv;
    this.finishNum = finishNum;
    this.finishTip = finishTip;
    this.noFinishNum = noFinishNum;
    this.noFinishTip = noFinishTip;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.proImg = proImg;
    this.punchCardBottom = punchCardBottom;
    this.punchCardRate = punchCardRate;
    this.punchCardRefresh = punchCardRefresh;
    this.punchCardSet = punchCardSet;
    this.rootImage = rootImage;
    this.todayTip = todayTip;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static PunchCardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params go unused and nothing is attached; the
    // caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout's own root with parent-derived
    // layout params. Attachment happens separately below.
    View root = inflater.inflate(R.layout.punch_card_widget, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from punch_card_widget. Each child is searched for beneath
   * rootView at any depth, never as the root itself.
   */
  @NonNull
  public static PunchCardWidgetBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before the lookup, so a null result reports dashed_line. When several views
      // are missing, only the earliest in this order appears in the exception.
      id = R.id.dashed_line;
      ImageView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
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

      id = R.id.proImg;
      ImageView proImg = ViewBindings.findChildViewById(rootView, id);
      if (proImg == null) {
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

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.todayTip;
      TextView todayTip = ViewBindings.findChildViewById(rootView, id);
      if (todayTip == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all 16 lookups succeed. A root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new PunchCardWidgetBinding((RelativeLayout) rootView, dashedLine, dateTv, finishNum,
          finishTip, noFinishNum, noFinishTip, notUseLayout, openVip, proImg, punchCardBottom,
          punchCardRate, punchCardRefresh, punchCardSet, rootImage, todayTip, top);
    }
    // Turns the failed ID into a readable name, such as package:id/openVip, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
