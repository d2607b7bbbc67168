/*
 * Wraps the item_widget_theme_pic layout, a FrameLayout root with a check ImageView and a
 * CircleRectImageView picture. The inflate overloads build the tree and delegate to bind, which
 * finds both by id and throws naming the first absent one.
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
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class ItemWidgetThemePicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final CircleRectImageView themePic;

  public ItemWidgetThemePicBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkView,
      @NonNull CircleRectImageView themePic) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.themePic = themePic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetThemePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetThemePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_widget_theme_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetThemePicBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    // checkView is looked up before themePic, so if both are missing the message names checkView.
    missingId: {
      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.themePic;
      CircleRectImageView themePic = ViewBindings.findChildViewById(rootView, id);
      if (themePic == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed; a non-FrameLayout root then throws
      // ClassCastException.
      return new ItemWidgetThemePicBinding((FrameLayout) rootView, checkView, themePic);
    }
    // id is whichever lookup broke out; getResourceName turns it into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
