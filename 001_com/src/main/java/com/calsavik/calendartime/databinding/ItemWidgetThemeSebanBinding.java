/*
 * Wraps the item_widget_theme_seban layout, a FrameLayout root with a check ImageView and a theme
 * TextView. The inflate overloads build the tree and hand it to bind, which finds both children by
 * id and throws naming the first one absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemWidgetThemeSebanBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final TextView themeText;

  public ItemWidgetThemeSebanBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkView, @NonNull TextView themeText) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.themeText = themeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetThemeSebanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetThemeSebanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, and attaching happens by
    // hand so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_widget_theme_seban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetThemeSebanBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    // checkView is looked up first and themeText second, so with both missing only checkView is
    // reported.
    missingId: {
      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.themeText;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      // The root is cast last, after both lookups succeed, so a wrong root type fails here rather
      // than earlier.
      return new ItemWidgetThemeSebanBinding((FrameLayout) rootView, checkView, themeText);
    }
    // id still holds the failed lookup, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
