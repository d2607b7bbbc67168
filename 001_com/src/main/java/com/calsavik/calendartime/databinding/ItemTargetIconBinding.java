/*
 * Binds the item_target_icon layout, a FrameLayout root with ImageViews iv_logo, iv_sele and
 * vipTip and a FrameLayout rootLogo. inflate builds the tree and hands it to bind; bind looks up
 * iv_logo, iv_sele, rootLogo and vipTip in that order and throws a NullPointerException naming the
 * first id not found, so a returned binding has all five fields set.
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

public final class ItemTargetIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final ImageView vipTipImage;

  /**
   * Stores the views as given with no lookup, so only bind guarantees they come from one tree.
   */
  public ItemTargetIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView selectImage, @NonNull FrameLayout logoContainer,
      @NonNull ImageView vipTipImage) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.selectImage = selectImage;
    this.logoContainer = logoContainer;
    this.vipTipImage = vipTipImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_target_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetIconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the view that failed; for example, if
    // iv_sele is absent the message names iv_sele even when vipTip is also missing.
    missingId: {
      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_sele;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.rootLogo;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.vipTip;
      ImageView vipTipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipTipImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children were found, so a wrong root
      // type with a missing child reports the missing id instead of a ClassCastException.
      return new ItemTargetIconBinding((FrameLayout) rootView, logoImage, selectImage,
          logoContainer, vipTipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
