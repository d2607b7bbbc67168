/*
 * Binds the item_month_select_popup_layout views: a LinearLayout root, a SwitchButton, an icon and
 * a title. bind finds the three children by id and reuses the root for the tagPopupItemLayout
 * field, so rootView and tagPopupItemLayout are the same object. A missing child makes bind throw
 * a NullPointerException naming its id.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class ItemMonthSelectPopupLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton swType;

  @NonNull
  public final ImageView tagPopupItemIcon;

  @NonNull
  public final LinearLayout tagPopupItemLayout;

  @NonNull
  public final TextView tagPopupItemTitle;

  public ItemMonthSelectPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton swType, @NonNull ImageView tagPopupItemIcon,
      @NonNull LinearLayout tagPopupItemLayout, @NonNull TextView tagPopupItemTitle) {
    this.rootView = rootView;
    this.swType = swType;
    this.tagPopupItemIcon = tagPopupItemIcon;
    this.tagPopupItemLayout = tagPopupItemLayout;
    this.tagPopupItemTitle = tagPopupItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthSelectPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthSelectPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. A true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_month_select_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthSelectPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sw_type;
      SwitchButton swType = ViewBindings.findChildViewById(rootView, id);
      if (swType == null) {
        break missingId;
      }

      id = R.id.tag_popup_item_icon;
      ImageView tagPopupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagPopupItemIcon == null) {
        break missingId;
      }

      // This is the root itself, taken by cast rather than by id, so it never goes through the
      // missing-view check. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout tagPopupItemLayout = (LinearLayout) rootView;

      id = R.id.tag_popup_item_title;
      TextView tagPopupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagPopupItemTitle == null) {
        break missingId;
      }

      return new ItemMonthSelectPopupLayoutBinding((LinearLayout) rootView, swType,
          tagPopupItemIcon, tagPopupItemLayout, tagPopupItemTitle);
    }
    // Example: if tag_popup_item_icon is absent, sw_type has already been found and id is
    // R.id.tag_popup_item_icon. The title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
