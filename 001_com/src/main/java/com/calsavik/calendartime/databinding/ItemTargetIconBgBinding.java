/*
 * Binds the item_target_icon_bg layout: a FrameLayout root, an ImageView with id iv_logo and a
 * FrameLayout with id rootLogo. inflate builds the tree and passes it to bind, which looks both
 * children up under the root and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTargetIconBgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * Found by searching the root's children, so it is a separate FrameLayout from rootView even
   * though both are frame layouts.
   */
  @NonNull
  public final FrameLayout logoContainer;

  public ItemTargetIconBgBinding(@NonNull FrameLayout rootView, @NonNull ImageView logoImage,
      @NonNull FrameLayout logoContainer) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.logoContainer = logoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetIconBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetIconBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_target_icon_bg, parent, false);
    // When attachToParent is true, parent must not be null; the inflate call above only uses
    // parent to build the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetIconBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.rootLogo;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      return new ItemTargetIconBgBinding((FrameLayout) rootView, logoImage, logoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
