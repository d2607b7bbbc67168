/*
 * Binds the last_day_widget_preview layout, the preview counterpart of LastDayWidgetBinding with
 * ten of its child views. inflate builds the tree, and bind looks up each id in a fixed order. If
 * a lookup returns null, bind throws a NullPointerException naming that id. Otherwise it wraps the
 * FrameLayout root and the found views in a new binding whose final fields never change.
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

public final class LastDayWidgetPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cutDownDayText;

  @NonNull
  public final TextView dateText;

  /**
   * Holds the view with R.id.dateTv; dateText holds the view with R.id.dateText.
   */
  @NonNull
  public final TextView dateValueText;

  @NonNull
  public final TextView dayTipText;

  /**
   * Holds the view with R.id.lastDay22Root, not the lastDay22RootImg id that LastDayWidgetBinding
   * looks up. The view must be an ImageView, or the cast in the assignment fails.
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
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  public LastDayWidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cutDownDayText, @NonNull TextView dateText, @NonNull TextView dateValueText,
      @NonNull TextView dayTipText, @NonNull ImageView rootImage, @NonNull ImageView addButton,
      @NonNull ImageView refreshButton, @NonNull ImageView settingsButton,
      @NonNull TextView titleText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.cutDownDayText = cutDownDayText;
    this.dateText = dateText;
    this.dateValueText = dateValueText;
    this.dayTipText = dayTipText;
    this.rootImage = rootImage;
    this.addButton = addButton;
    this.refreshButton = refreshButton;
    this.settingsButton = settingsButton;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastDayWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastDayWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root; the parent, if any,
    // only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.last_day_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastDayWidgetPreviewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // For example, in a layout with every id but lastDay22Root, cutDownDay, dateText, dateTv and
    // dayTip are found, the fifth lookup breaks, and the error names lastDay22Root.
    missingId: {
      id = R.id.cutDownDay;
      TextView cutDownDayText = ViewBindings.findChildViewById(rootView, id);
      if (cutDownDayText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateValueText = ViewBindings.findChildViewById(rootView, id);
      if (dateValueText == null) {
        break missingId;
      }

      id = R.id.dayTip;
      TextView dayTipText = ViewBindings.findChildViewById(rootView, id);
      if (dayTipText == null) {
        break missingId;
      }

      id = R.id.lastDay22Root;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.lastDayAdd22;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.lastDayRefrash22;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.lastDaySet22;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The top-level view itself is not searched for; it is cast to FrameLayout and becomes the
      // root.
      return new LastDayWidgetPreviewBinding((FrameLayout) rootView, cutDownDayText, dateText,
          dateValueText, dayTipText, rootImage, addButton, refreshButton, settingsButton, titleText,
          topLayout);
    }
    // The resource name comes from the root's own resources, so it names the id as that view's
    // resources know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
