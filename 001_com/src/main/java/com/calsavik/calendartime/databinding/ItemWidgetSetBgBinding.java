/*
 * Wraps the item_widget_set_bg layout, a FrameLayout root with a CircleRectImageView background
 * and a selection ImageView. The inflate overloads build the tree and delegate to bind, which
 * finds both children by id, reporting the first absent one by resource name.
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

public final class ItemWidgetSetBgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleRectImageView imgBg;

  @NonNull
  public final ImageView imgSel;

  public ItemWidgetSetBgBinding(@NonNull FrameLayout rootView,
      @NonNull CircleRectImageView imgBg, @NonNull ImageView imgSel) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgSel = imgSel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSetBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSetBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching; parent only shapes layout params, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_widget_set_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSetBgBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    // Lookups run imgBg then imgSel; if both are missing, only imgBg is named.
    missingId: {
      id = R.id.imgBg;
      CircleRectImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgSel;
      ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-FrameLayout root holding both
      // children fails here with ClassCastException.
      return new ItemWidgetSetBgBinding((FrameLayout) rootView, imgBg, imgSel);
    }
    // id still holds the lookup that broke out, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
