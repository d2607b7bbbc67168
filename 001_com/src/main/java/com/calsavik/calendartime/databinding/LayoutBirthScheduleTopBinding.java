/*
 * Binds the layout_birth_schedule_top layout. Its LinearLayout root holds two FrameLayout
 * containers, a back icon, an add text, two selection texts and two line views, one of each pair
 * for birth and one for schedule. inflate builds the tree and calls bind. bind resolves all eight
 * children by their fl_, iv_, tv_ and view_ ids before constructing, and the field names differ
 * from those ids, so each lookup maps one id to one field. A failed lookup throws a
 * NullPointerException naming that id.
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

public final class LayoutBirthScheduleTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout birthTopContainer;

  @NonNull
  public final FrameLayout scheduleTopContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView birthSelectText;

  @NonNull
  public final TextView scheduleSelectText;

  @NonNull
  public final View birthLine;

  @NonNull
  public final View scheduleLine;

  public LayoutBirthScheduleTopBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout birthTopContainer, @NonNull FrameLayout scheduleTopContainer,
      @NonNull ImageView backIcon, @NonNull TextView addText, @NonNull TextView birthSelectText,
      @NonNull TextView scheduleSelectText, @NonNull View birthLine, @NonNull View scheduleLine) {
    this.rootView = rootView;
    this.birthTopContainer = birthTopContainer;
    this.scheduleTopContainer = scheduleTopContainer;
    this.backIcon = backIcon;
    this.addText = addText;
    this.birthSelectText = birthSelectText;
    this.scheduleSelectText = scheduleSelectText;
    this.birthLine = birthLine;
    this.scheduleLine = scheduleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBirthScheduleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBirthScheduleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps layout parameters from the parent without adding the view; when
    // attachToParent is true, addView adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_birth_schedule_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBirthScheduleTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, fl_birth_top through view_line_schedule, with id set before each
    // one; if several views are absent, only the first in that order is reported.
    missingId: {
      id = R.id.fl_birth_top;
      FrameLayout birthTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthTopContainer == null) {
        break missingId;
      }

      id = R.id.fl_schedule_top;
      FrameLayout scheduleTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_birth_schedule_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_birth_schedule_add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_birth_select;
      TextView birthSelectText = ViewBindings.findChildViewById(rootView, id);
      if (birthSelectText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_select;
      TextView scheduleSelectText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSelectText == null) {
        break missingId;
      }

      // The two line views are typed as plain View, so any view class in the layout under these
      // ids satisfies the lookup.
      id = R.id.view_line_birth;
      View birthLine = ViewBindings.findChildViewById(rootView, id);
      if (birthLine == null) {
        break missingId;
      }

      id = R.id.view_line_schedule;
      View scheduleLine = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new LayoutBirthScheduleTopBinding((LinearLayout) rootView, birthTopContainer,
          scheduleTopContainer, backIcon, addText, birthSelectText, scheduleSelectText, birthLine,
          scheduleLine);
    }
    // getResourceName maps the id of the failed lookup to its package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
