/*
 * Binds the widget_ucrop_view layout, which is inflated straight into a parent the caller supplies
 * rather than under a root of its own. That parent then serves as rootView. bind finds the
 * GestureCropImageView and the WidgetOverlayView beneath it and throws NullPointerException naming
 * the first absent id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.ui.crop.WidgetOverlayView;

public final class WidgetUcropViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final GestureCropImageView cropImageView;

  @NonNull
  public final WidgetOverlayView overlayView;

  public WidgetUcropViewBinding(@NonNull View rootView,
      @NonNull GestureCropImageView cropImageView, @NonNull WidgetOverlayView overlayView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a form that takes a parent exists, because the layout content is added to parent. The
   * explicit check turns a null parent into a NullPointerException with the message parent before
   * any inflation runs.
   */
  @NonNull
  public static WidgetUcropViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_ucrop_view, parent);
    // Binds the parent rather than the inflated content, so getRoot later returns the same parent
    // the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static WidgetUcropViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_crop_widget;
      GestureCropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.view_overlay_widget;
      WidgetOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new WidgetUcropViewBinding(rootView, cropImageView, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
