/*
 * Binds the activity_widget_crop layout's FrameLayout root and one ImageView to final fields.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind finds
 * the ImageView by id and throws a NullPointerException naming that id if it is absent.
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

public final class ActivityWidgetCropBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under R.id.imageView rather than an id matching the field name, so renaming that id in
   * the layout breaks bind.
   */
  @NonNull
  public final ImageView cropImage;

  public ActivityWidgetCropBinding(@NonNull FrameLayout rootView, @NonNull ImageView cropImage) {
    this.rootView = rootView;
    this.cropImage = cropImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, goes to bind, while parent still
    // supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.activity_widget_crop, parent, false);
    // attachToParent true with a null parent throws here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    // id is set before the lookup, so a break leaves it holding R.id.imageView for the message
    // below.
    missingId: {
      id = R.id.imageView;
      ImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the ImageView is found, and throws
      // ClassCastException if the root is another type.
      return new ActivityWidgetCropBinding((FrameLayout) rootView, cropImage);
    }
    // The reported name is imageView's resource name, since that is the id searched, not
    // cropImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
