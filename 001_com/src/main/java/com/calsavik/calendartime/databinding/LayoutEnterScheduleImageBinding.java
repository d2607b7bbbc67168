/*
 * Binds the layout_enter_schedule_image layout: one image and a WeightFlowLayout container under a
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * returns a binding only when both children are found; otherwise it throws a NullPointerException
 * naming the ID that was missing. rootView and rootContainer hold the same ConstraintLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeightFlowLayout;

/**
 * View binding for {@code layout_enter_schedule_image}.
 */
public final class LayoutEnterScheduleImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final WeightFlowLayout imageLayout;

  public LayoutEnterScheduleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootContainer,
      @NonNull WeightFlowLayout imageLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootContainer = rootContainer;
    this.imageLayout = imageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterScheduleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterScheduleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the
    // attachment is done explicitly below. Setting attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_enter_schedule_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterScheduleImageBinding bind(@NonNull View rootView) {
    int id;
    // img8 is checked first and scheduleImgLayout second. Whichever is the first to be missing is
    // the ID reported after the block.
    missingId: {
      id = R.id.img8;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs only after img8 is found, so a root of the wrong type shows up as
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.scheduleImgLayout;
      WeightFlowLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      return new LayoutEnterScheduleImageBinding((ConstraintLayout) rootView, imageView,
          rootContainer, imageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
