/*
 * Wraps the item_widget_set_textcolor layout, a FrameLayout root holding three ImageViews: a
 * selection mark, one bound as temp and a text-color view. The inflate overloads build the tree
 * and delegate to bind, which finds each child by id and stops at the first one missing.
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

public final class ItemWidgetSetTextcolorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgSel;

  /**
   * Required like the others: bind throws if no view with this id exists, whatever it is used for.
   */
  @NonNull
  public final ImageView temp;

  @NonNull
  public final ImageView textColorView;

  public ItemWidgetSetTextcolorBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSel,
      @NonNull ImageView temp, @NonNull ImageView textColorView) {
    this.rootView = rootView;
    this.imgSel = imgSel;
    this.temp = temp;
    this.textColorView = textColorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSetTextcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSetTextcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only shapes layout params, and the view is attached by
    // hand below when requested.
    View root = inflater.inflate(R.layout.item_widget_set_textcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSetTextcolorBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    // Lookup order is imgSel, temp, textColorView; with several missing, the earliest in that
    // order is the one reported.
    missingId: {
      id = R.id.imgSel;
      ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.temp;
      ImageView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.textColorView;
      ImageView textColorView = ViewBindings.findChildViewById(rootView, id);
      if (textColorView == null) {
        break missingId;
      }

      // All three children are found before the root is cast, so a wrong root type surfaces here
      // as ClassCastException.
      return new ItemWidgetSetTextcolorBinding((FrameLayout) rootView, imgSel, temp, textColorView);
    }
    // id still holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
