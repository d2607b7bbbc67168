/*
 * Holds typed references to the views of the widget_list_item_target layout: a FrameLayout root,
 * two images, a title and a progress bar. The inflate overloads inflate the layout detached,
 * optionally add it to parent, and hand the root to bind. bind looks up imgBack, iv_item_icon,
 * line1Title and targetProgressBar by ID, in that order, and throws on the first one that is
 * absent; the root also serves as rootContent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class WidgetListItemTargetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Same object as rootView, taken from the root by a cast rather than an ID lookup.
   */
  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView line1Title;

  @NonNull
  public final ProgressBar targetProgressBar;

  public WidgetListItemTargetBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull FrameLayout rootContent, @NonNull ImageView itemIcon, @NonNull TextView line1Title,
      @NonNull ProgressBar targetProgressBar) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rootContent = rootContent;
    this.itemIcon = itemIcon;
    this.line1Title = line1Title;
    this.targetProgressBar = targetProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListItemTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListItemTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns the layout root; if attachToParent is true, the addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.widget_list_item_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemTargetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The root cast runs only after imgBack is found, so a missing imgBack is reported before a
      // wrong root type would throw ClassCastException.
      FrameLayout rootContent = (FrameLayout) rootView;

      // The resource ID is iv_item_icon while the field is itemIcon, so an error for this view
      // names iv_item_icon.
      id = R.id.iv_item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.line1Title;
      TextView line1Title = ViewBindings.findChildViewById(rootView, id);
      if (line1Title == null) {
        break missingId;
      }

      id = R.id.targetProgressBar;
      ProgressBar targetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (targetProgressBar == null) {
        break missingId;
      }

      return new WidgetListItemTargetBinding((FrameLayout) rootView, imgBack, rootContent, itemIcon,
          line1Title, targetProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
