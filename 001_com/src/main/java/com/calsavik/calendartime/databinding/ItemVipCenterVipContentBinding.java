/*
 * Binds a row whose LinearLayout root holds a title text and an image, imgTitle and ivImg, to
 * typed fields. Each inflate overload inflates the layout and passes its root to bind. bind checks
 * the title first and the image second, and throws with the resource name of the first one it
 * cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemVipCenterVipContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView imgTitle;

  @NonNull
  public final ImageView ivImg;

  /**
   * Assigns the views without any checks; callers wanting that guarantee go through bind or
   * inflate.
   */
  public ItemVipCenterVipContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imgTitle, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCenterVipContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCenterVipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_center_vip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCenterVipContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the construction below; id keeps the value of the failed
    // lookup, for example R.id.ivImg when the title is found but the image is not.
    missingId: {
      id = R.id.imgTitle;
      TextView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemVipCenterVipContentBinding((LinearLayout) rootView, imgTitle, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
