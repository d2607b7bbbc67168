/*
 * Binds the item_custom_img layout, a LinearLayout root holding one ImageView and one TextView.
 * inflate creates the view, attaches it only when asked, and calls bind. bind finds both children
 * and stores them in final fields. A missing child makes bind throw a NullPointerException with
 * that child's resource name.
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

public final class ItemCustomImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the ID item_custom_icon, not by an ID matching this field's name.
   */
  @NonNull
  public final ImageView ivCustomIcon;

  /**
   * Found by the ID item_custom_text.
   */
  @NonNull
  public final TextView tvCustomText;

  public ItemCustomImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCustomIcon,
      @NonNull TextView tvCustomText) {
    this.rootView = rootView;
    this.ivCustomIcon = ivCustomIcon;
    this.tvCustomText = tvCustomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root has no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root itself, which bind casts to LinearLayout. The parent, if
    // any, only sets the layout params.
    View root = inflater.inflate(R.layout.item_custom_img, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomImgBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the text, so if both IDs are absent, item_custom_icon is the one
    // reported.
    missingId: {
      id = R.id.item_custom_icon;
      ImageView ivCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomIcon == null) {
        break missingId;
      }

      id = R.id.item_custom_text;
      TextView tvCustomText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText == null) {
        break missingId;
      }

      return new ItemCustomImgBinding((LinearLayout) rootView, ivCustomIcon, tvCustomText);
    }
    // id still holds the ID whose lookup failed when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
