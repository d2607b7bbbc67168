/*
 * Creates and holds typed references to the two image views of the item_add_schedule_image_add
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, which either returns a
 * full binding or throws, naming the first ID it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemAddScheduleImageAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView delView;

  @NonNull
  public final ImageView image;

  public ItemAddScheduleImageAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.delView = delView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddScheduleImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddScheduleImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is added afterwards when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_schedule_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddScheduleImageAddBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so after a break it names the view that was missing. If both
    // are absent, delView is checked first and only it is reported.
    int id;
    missingId: {
      id = R.id.delView;
      ImageView delView = ViewBindings.findChildViewById(rootView, id);
      if (delView == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root view is cast rather than looked up, and this throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemAddScheduleImageAddBinding((LinearLayout) rootView, delView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
