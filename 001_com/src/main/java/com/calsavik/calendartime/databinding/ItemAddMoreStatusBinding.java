/*
 * Binds the item_add_more_status layout: a RelativeLayout root holding an icon image and a
 * background view. bind finds the two children by id and uses the root itself as container, so
 * rootView and container end up as the same object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemAddMoreStatusBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivItemAddMoreIcon;

  @NonNull
  public final View viewBgIcon;

  /**
   * Parameter order is root, icon, container, then background view, which differs from the field
   * order. bind passes the root as both the first and the third argument.
   */
  public ItemAddMoreStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemAddMoreIcon, @NonNull RelativeLayout container,
      @NonNull View viewBgIcon) {
    this.rootView = rootView;
    this.container = container;
    this.ivItemAddMoreIcon = ivItemAddMoreIcon;
    this.viewBgIcon = viewBgIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMoreStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMoreStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.item_add_more_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMoreStatusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If iv_item_add_more_icon is missing, the break leaves id at that value and the message names
    // it; view_bg_icon is then never looked up.
    missingId: {
      id = R.id.iv_item_add_more_icon;
      ImageView ivItemAddMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAddMoreIcon == null) {
        break missingId;
      }

      // A cast, not a lookup, so id still holds iv_item_add_more_icon. If the root is not a
      // RelativeLayout, a ClassCastException is thrown before view_bg_icon is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.view_bg_icon;
      View viewBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon == null) {
        break missingId;
      }

      // container fills both the root and container slots, which is why getRoot and the container
      // field return the same view.
      return new ItemAddMoreStatusBinding(container, ivItemAddMoreIcon, container, viewBgIcon);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
