/*
 * Binds the layout_app_widget_punchcard_rate_icon layout: a FrameLayout root holding a
 * CompletedView and an ImageView. inflate builds the view tree and passes the root to bind. bind
 * finds both children by id and then wraps them in a new instance. If either child is absent, bind
 * throws a NullPointerException whose message carries that child's resource name.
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
import com.calsavik.calendartime.widget.CompletedView;

public final class LayoutAppWidgetPunchcardRateIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CompletedView complateView;

  @NonNull
  public final ImageView proImage;

  public LayoutAppWidgetPunchcardRateIconBinding(@NonNull FrameLayout rootView,
      @NonNull CompletedView complateView, @NonNull ImageView proImage) {
    this.rootView = rootView;
    this.complateView = complateView;
    this.proImage = proImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppWidgetPunchcardRateIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppWidgetPunchcardRateIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters; addView
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_widget_punchcard_rate_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppWidgetPunchcardRateIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run complateView first, then proImage, and id is set before each one, so on a break
    // it names the child that was not found.
    missingId: {
      id = R.id.complateView;
      CompletedView complateView = ViewBindings.findChildViewById(rootView, id);
      if (complateView == null) {
        break missingId;
      }

      id = R.id.proImage;
      ImageView proImage = ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new LayoutAppWidgetPunchcardRateIconBinding((FrameLayout) rootView, complateView,
          proImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
