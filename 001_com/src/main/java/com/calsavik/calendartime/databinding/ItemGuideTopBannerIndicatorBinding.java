/*
 * Binds item_guide_top_banner_indicator, a FrameLayout root that holds one TextView for the
 * indicator number. bind casts the root once and passes it as both rootView and flIndicatorDot, so
 * those two fields are the same object. The TextView is the only child looked up, and so the only
 * one that can raise the missing-view exception.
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

public final class ItemGuideTopBannerIndicatorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flIndicatorDot;

  @NonNull
  public final TextView tvIndicatorNumber;

  public ItemGuideTopBannerIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flIndicatorDot, @NonNull TextView tvIndicatorNumber) {
    this.rootView = rootView;
    this.flIndicatorDot = flIndicatorDot;
    this.tvIndicatorNumber = tvIndicatorNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideTopBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideTopBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_top_banner_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideTopBannerIndicatorBinding bind(@NonNull View rootView) {
    // The root view doubles as the indicator dot container.
    FrameLayout flIndicatorDot = (FrameLayout) rootView;

    int id;
    missingId: {
      // The number view is found by this numeric ID. If the view is absent, id still holds this ID
      // when the block is left, so the exception message names it.
      id = 2131299934;
      TextView tvIndicatorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorNumber == null) {
        break missingId;
      }

      return new ItemGuideTopBannerIndicatorBinding(flIndicatorDot, flIndicatorDot,
          tvIndicatorNumber);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
