/*
 * Binds the sticker bottom item, a RelativeLayout holding two image views: a sticker image and
 * vipTip. inflate creates the layout unattached, adds it to parent only when asked, and calls
 * bind. bind looks up iv_sticker_icon and then vipTip and throws with the resource name of the
 * first that is missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemStickerBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the ID iv_sticker_icon, so this field's name does not match its layout ID.
   */
  @NonNull
  public final ImageView stickerIcon;

  @NonNull
  public final ImageView vipTip;

  public ItemStickerBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView stickerIcon, @NonNull ImageView vipTip) {
    this.rootView = rootView;
    this.stickerIcon = stickerIcon;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from it
    // while still returning the layout root that bind casts.
    View root = inflater.inflate(R.layout.item_sticker_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sticker_icon;
      ImageView stickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickerIcon == null) {
        break missingId;
      }

      id = R.id.vipTip;
      ImageView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      return new ItemStickerBottomBinding((RelativeLayout) rootView, stickerIcon, vipTip);
    }
    // Reached only through a break. id then holds whichever of the two IDs returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
