/*
 * Binds the schedule sticker list item layout: a FrameLayout root with one required ImageView,
 * iconImageView. inflate passes the inflated view to bind, which finds the icon, casts the root
 * and builds the holder, or throws naming the missing id.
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

public final class ListScheduleStickerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  public ListScheduleStickerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScheduleStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScheduleStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached to it here; addView below
    // attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_schedule_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScheduleStickerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup searches below rootView; if the icon is absent, id records R.id.iconImageView
      // for the message built after the block.
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.iconImageView);
      if (iconImageView == null) {
        id = R.id.iconImageView;
        break missingId;
      }

      // The FrameLayout cast runs only once the icon exists.
      return new ListScheduleStickerItemBinding((FrameLayout) rootView, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
