/*
 * Binds a LinearLayout-rooted item containing an inner LinearLayout, two ImageViews, a CheckBox
 * and two TextViews. bind searches six IDs in a fixed order, from addLayout through newTip, and
 * stops at the first one absent with a NullPointerException carrying its resource name. The root
 * cast follows only when all six exist. Either inflate overload produces the tree and hands it to
 * bind, and the constructor just stores the views.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * A view binding for item_guide_widget_add.xml
 */
public final class ItemGuideWidgetAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ImageView addStateIcon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView imgTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView newTipText;

  public ItemGuideWidgetAddBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout addLayout, @NonNull ImageView addStateIcon, @NonNull CheckBox checkBox,
      @NonNull TextView imgTitle, @NonNull ImageView ivImage, @NonNull TextView newTipText) {
    this.rootLayout = rootLayout;
    this.addLayout = addLayout;
    this.addStateIcon = addStateIcon;
    this.checkBox = checkBox;
    this.imgTitle = imgTitle;
    this.ivImage = ivImage;
    this.newTipText = newTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGuideWidgetAddBinding bind(@NonNull View rootView) {
    int id;
    // A layout missing both checkBox and newTip reports only checkBox, since the block is left at
    // the first failed search.
    missingId: {
      id = R.id.addLayout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.addState;
      ImageView addStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (addStateIcon == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      TextView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      // Field names and IDs differ here (ivImage from ivImg, addStateIcon from addState,
      // newTipText from newTip), so trace a field to the layout by its ID.
      id = R.id.ivImg;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.newTip;
      TextView newTipText = ViewBindings.findChildViewById(rootView, id);
      if (newTipText == null) {
        break missingId;
      }

      return new ItemGuideWidgetAddBinding((LinearLayout) rootView, addLayout, addStateIcon,
          checkBox, imgTitle, ivImage, newTipText);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and it runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGuideWidgetAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params come from a container and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideWidgetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached; when attachToParent is true, addView attaches the root, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_guide_widget_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
