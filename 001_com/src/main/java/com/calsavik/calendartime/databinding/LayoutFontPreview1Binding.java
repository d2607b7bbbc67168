/*
 * Binds the layout_font_preview1 layout, which has two image views under a LinearLayout root. Both
 * inflate overloads inflate the layout and pass it to bind. bind finds iv_item_schedule_icon and
 * then iv_item_schedule_icon1, returning a binding only if both exist and throwing a
 * NullPointerException that names the first missing ID otherwise.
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

/**
 * View binding for {@code layout_font_preview1}.
 */
public final class LayoutFontPreview1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView scheduleIcon;

  @NonNull
  public final ImageView secondScheduleIcon;

  public LayoutFontPreview1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView scheduleIcon, @NonNull ImageView secondScheduleIcon) {
    this.rootView = rootView;
    this.scheduleIcon = scheduleIcon;
    this.secondScheduleIcon = secondScheduleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontPreview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontPreview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment is done by the
    // addView below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_font_preview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontPreview1Binding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means that after a break it names the view that was not found.
    // For example, a missing iv_item_schedule_icon1 is reported even when iv_item_schedule_icon
    // was found.
    missingId: {
      id = R.id.iv_item_schedule_icon;
      ImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_schedule_icon1;
      ImageView secondScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondScheduleIcon == null) {
        break missingId;
      }

      // The root's type is checked by this cast alone, after both images were found.
      return new LayoutFontPreview1Binding((LinearLayout) rootView, scheduleIcon,
          secondScheduleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
