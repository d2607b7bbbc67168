/*
 * Binds the views of the layout_widget_month_event_weight7 layout: three text views and the root
 * FrameLayout. inflate creates the layout unattached, adds it to a parent only on request, and
 * then hands it to bind. bind finds item, tvBg and tvFlag by id in order and throws a
 * NullPointerException that names the first absent one. rootView and container hold the same root
 * object.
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

import com.calsavik.calendartime.R;

public final class LayoutWidgetMonthEventWeight7Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView item;

  /**
   * Same object as rootView, because bind supplies the one cast root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvFlag;

  public LayoutWidgetMonthEventWeight7Binding(@NonNull FrameLayout rootView,
      @NonNull TextView item, @NonNull FrameLayout container, @NonNull TextView tvBg,
      @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.item = item;
    this.container = container;
    this.tvBg = tvBg;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetMonthEventWeight7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetMonthEventWeight7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. Attaching happens below, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_month_event_weight7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetMonthEventWeight7Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Example: if tvBg is absent, id is R.id.tvBg when the block is left, so tvFlag is never
    // looked up and the message names tvBg.
    missingId: {
      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // Reached only after item is found. A root that is not a FrameLayout throws
      // ClassCastException here, before tvBg is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tvBg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      return new LayoutWidgetMonthEventWeight7Binding((FrameLayout) rootView, item, container, tvBg,
          tvFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
