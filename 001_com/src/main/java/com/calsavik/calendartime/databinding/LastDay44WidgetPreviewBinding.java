/*
 * Binds the last_day44_widget_preview layout. inflate builds the tree with the layout inflater,
 * and bind looks up seven child views by id, in order, before building the binding around the
 * root. Lookup stops at the first id that has no view and throws a NullPointerException naming it,
 * so no binding is made with a view missing. Compared with LastDay44WidgetBinding, it has no list,
 * no empty view and no notUse or openVip views. The root must be a FrameLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LastDay44WidgetPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout childLayout;

  /**
   * Holds the view with R.id.dateTv.
   */
  @NonNull
  public final TextView dateText;

  /**
   * Holds the view with R.id.lastDay44RootLayout. The view under that id must be an ImageView,
   * because the assignment from the generic lookup casts to the declared type.
   */
  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final LinearLayout topLayout;

  public LastDay44WidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout childLayout, @NonNull TextView dateText, @NonNull ImageView rootImage,
      @NonNull ImageView addButton, @NonNull ImageView refreshButton,
      @NonNull ImageView settingsButton, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.childLayout = childLayout;
    this.dateText = dateText;
    this.rootImage = rootImage;
    this.addButton = addButton;
    this.refreshButton = refreshButton;
    this.settingsButton = settingsButton;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastDay44WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastDay44WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent; attaching,
    // when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.last_day44_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastDay44WidgetPreviewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The ids are tried in this order. When several are missing, the error names the earliest one,
    // so a layout lacking both childLayout and dateTv reports childLayout.
    missingId: {
      id = R.id.childLayout;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.lastDay44RootLayout;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.lastDayAdd44;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.lastDayRefrash44;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.lastDaySet44;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several parameters are
      // ImageViews, so swapping two of them would still compile but bind the wrong views.
      return new LastDay44WidgetPreviewBinding((FrameLayout) rootView, childLayout, dateText,
          rootImage, addButton, refreshButton, settingsButton, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
