/*
 * Holds typed references to the views of the item_new_guide layout: a FrameLayout root containing
 * a LinearLayout, an ImageView and a TextView. Both inflate overloads create the view tree and
 * pass it to bind. bind looks up each child by ID in a fixed order and builds the instance only
 * when all three are found. The fields are final and set once in the constructor, so an instance
 * stays tied to the one view tree it was built from.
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

public final class ItemNewGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTitle;

  public ItemNewGuideBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemContent,
      @NonNull ImageView itemImg, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemImg = itemImg;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while the false flag keeps
    // the view detached. Attaching happens through addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGuideBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being checked, so a break leaves the first missing ID in it. If
    // itemContent is found but itemImg is not, the exception names itemImg, in the resource's
    // package:type/entry form.
    missingId: {
      id = R.id.itemContent;
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemImg;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException, even after every child was found.
      return new ItemNewGuideBinding((FrameLayout) rootView, itemContent, itemImg, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
