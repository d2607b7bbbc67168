/*
 * Wraps the item_wish_item layout, a FrameLayout root with a checkbox ImageView, a title TextView
 * and a LinearLayout around the title content. The inflate overloads build the tree and delegate
 * to bind, which finds each child by id and throws naming the first missing one.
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

public final class ItemWishItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under id checkBox, not an id matching this field's name.
   */
  @NonNull
  public final ImageView checkBoxView;

  /**
   * Found under id modelTitle, so searching the layout for titleView finds nothing.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout titleContentLayout;

  public ItemWishItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkBoxView,
      @NonNull TextView titleView, @NonNull LinearLayout titleContentLayout) {
    this.rootView = rootView;
    this.checkBoxView = checkBoxView;
    this.titleView = titleView;
    this.titleContentLayout = titleContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_wish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishItemBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    // Lookup order is checkBox, modelTitle, titleContentLayout; with several missing, the earliest
    // is reported, by its resource id name, not the field name.
    missingId: {
      id = R.id.checkBox;
      ImageView checkBoxView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxView == null) {
        break missingId;
      }

      id = R.id.modelTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titleContentLayout;
      LinearLayout titleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleContentLayout == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a non-FrameLayout root then
      // throws ClassCastException.
      return new ItemWishItemBinding((FrameLayout) rootView, checkBoxView, titleView,
          titleContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
