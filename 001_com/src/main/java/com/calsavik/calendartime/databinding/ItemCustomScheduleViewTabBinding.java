/*
 * Binds the item_custom_schedule_view_tab layout, a LinearLayout root with an ImageView and a
 * TextView. It uses the same two IDs as the custom image item, so that layout has a matching pair.
 * inflate builds the view, attaches it on request, and calls bind. bind finds the two children and
 * keeps them. If either child is missing, bind throws NullPointerException with the missing ID's
 * name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemCustomScheduleViewTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by item_custom_icon. The search covers only this root's subtree, so other layouts
   * using the same ID do not clash.
   */
  @NonNull
  public final ImageView ivCustomIcon;

  /**
   * Looked up by item_custom_text, within this root's subtree.
   */
  @NonNull
  public final TextView tvCustomText;

  public ItemCustomScheduleViewTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCustomIcon, @NonNull TextView tvCustomText) {
    this.rootView = rootView;
    this.ivCustomIcon = ivCustomIcon;
    this.tvCustomText = tvCustomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomScheduleViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload attaches nothing and gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomScheduleViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the tab's root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_custom_schedule_view_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomScheduleViewTabBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block with id set to that view's ID.
    missingId: {
      id = R.id.item_custom_icon;
      ImageView ivCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomIcon == null) {
        break missingId;
      }

      id = R.id.item_custom_text;
      TextView tvCustomText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText == null) {
        break missingId;
      }

      return new ItemCustomScheduleViewTabBinding((LinearLayout) rootView, ivCustomIcon,
          tvCustomText);
    }
    // The numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
