/*
 * Binds the sticker delete item: a FrameLayout root with two image views, stickerDel and
 * stickerView. inflate creates the layout and passes its root to bind. bind finds stickerDel first
 * and stickerView second and throws, naming the first absent ID, instead of returning a partial
 * binding.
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

public final class ItemStickerDelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView stickerDel;

  @NonNull
  public final ImageView stickerView;

  public ItemStickerDelBinding(@NonNull FrameLayout rootView, @NonNull ImageView stickerDel,
      @NonNull ImageView stickerView) {
    this.rootView = rootView;
    this.stickerDel = stickerDel;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. If attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_sticker_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerDelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stickerDel;
      ImageView stickerDel = ViewBindings.findChildViewById(rootView, id);
      if (stickerDel == null) {
        break missingId;
      }

      id = R.id.stickerView;
      ImageView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // Both children are found before the root is cast to FrameLayout, so a wrong root type
      // surfaces as a ClassCastException at this line.
      return new ItemStickerDelBinding((FrameLayout) rootView, stickerDel, stickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
