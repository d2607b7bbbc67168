/*
 * Wraps one inflated popup item whose LinearLayout root holds an icon and a title. The root is
 * exposed twice, as rootView and tagPopupItemRootViewGroup, and both refer to the same object.
 * Inflation always goes through bind, which looks up the icon and title by id and throws
 * NullPointerException naming the first one that is absent.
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

public final class ItemTagPopupLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tagPopupItemIcon;

  @NonNull
  public final LinearLayout tagPopupItemRootViewGroup;

  @NonNull
  public final TextView tagPopupItemTitle;

  /**
   * Takes the views as given with no checks; callers that skip bind must pass the root itself as
   * tagPopupItemRootViewGroup to keep both fields pointing at one view.
   */
  public ItemTagPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tagPopupItemIcon, @NonNull LinearLayout tagPopupItemRootViewGroup,
      @NonNull TextView tagPopupItemTitle) {
    this.rootView = rootView;
    this.tagPopupItemIcon = tagPopupItemIcon;
    this.tagPopupItemRootViewGroup = tagPopupItemRootViewGroup;
    this.tagPopupItemTitle = tagPopupItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters; attaching is done by hand
    // so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_tag_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagPopupLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tag_popup_item_icon;
      ImageView tagPopupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagPopupItemIcon == null) {
        break missingId;
      }

      // The root needs no lookup, since it is the view passed in and findChildViewById searches
      // only its descendants. This step cannot fail and leaves id unchanged.
      LinearLayout tagPopupItemRootViewGroup = (LinearLayout) rootView;

      id = R.id.tag_popup_item_title;
      TextView tagPopupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagPopupItemTitle == null) {
        break missingId;
      }

      return new ItemTagPopupLayoutBinding((LinearLayout) rootView, tagPopupItemIcon,
          tagPopupItemRootViewGroup, tagPopupItemTitle);
    }
    // The icon is checked before the title, so if both are missing the message names
    // tag_popup_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
