/*
 * Binds the item_target_label_logo layout and looks up the same four ids, iv_logo, iv_sele,
 * rootLogo and vipTip, under a FrameLayout root as ItemTargetIconBinding does. Callers inflate the
 * layout through inflate or pass an existing tree to bind, which throws a NullPointerException
 * naming the first id it cannot find. Because lookups go by id only, bind accepts any FrameLayout
 * tree that holds views with those ids.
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

public final class ItemTargetLabelLogoBinding implements ViewBinding {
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

  public ItemTargetLabelLogoBinding(@NonNull FrameLayout rootView, @NonNull ImageView logoImage,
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
  public static ItemTargetLabelLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a null parent with attachToParent true makes the addView call throw; with false, the
   * root is returned unattached.
   */
  @NonNull
  public static ItemTargetLabelLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_target_label_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetLabelLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_sele;
      // findChildViewById returns null when no view has this id under the root, which sends
      // control to the error path below.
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

      return new ItemTargetLabelLogoBinding((FrameLayout) rootView, logoImage, selectImage,
          logoContainer, vipTipImage);
    }
    // getResourceName turns the int id into its resource name for the message; the id has to exist
    // in the root's resources or this call itself throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
