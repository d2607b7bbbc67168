/*
 * Binds the item_custom_main_bottom_tab_layout layout, a LinearLayout root holding an ImageView
 * and a SkinCompatTextView, and exposes each as a final field. Both inflate methods end in bind,
 * and bind also accepts a view that was inflated elsewhere. It looks up each child by id and
 * throws a NullPointerException naming the first id it cannot find, so a constructed binding
 * always has every field set.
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

import skin.support.widget.SkinCompatTextView;

public final class ItemCustomMainBottomTabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemMainTabCustomIcon;

  @NonNull
  public final SkinCompatTextView itemMainTabCustomText;

  public ItemCustomMainBottomTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemMainTabCustomIcon, @NonNull SkinCompatTextView itemMainTabCustomText) {
    this.rootView = rootView;
    this.itemMainTabCustomIcon = itemMainTabCustomIcon;
    this.itemMainTabCustomText = itemMainTabCustomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMainBottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMainBottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params while leaving the attach to the check below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_custom_main_bottom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMainBottomTabLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_main_tab_custom_icon;
      ImageView itemMainTabCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMainTabCustomIcon == null) {
        break missingId;
      }

      id = R.id.item_main_tab_custom_text;
      SkinCompatTextView itemMainTabCustomText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainTabCustomText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new ItemCustomMainBottomTabLayoutBinding((LinearLayout) rootView, itemMainTabCustomIcon,
          itemMainTabCustomText);
    }
    // The label and this local can share a name because Java keeps labels in a separate namespace.
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
