/*
 * Binds the item_link_term_view layout, whose root is a FrameLayout holding two ImageViews, a
 * LinearLayout and a TextView. inflate creates the tree detached and hands it to bind, which finds
 * each child by ID in a fixed order and passes all of them to the constructor. A child that cannot
 * be found stops the lookup and raises NullPointerException naming that child's resource.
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

public final class ItemLinkTermViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView selectEdit;

  @NonNull
  public final LinearLayout termItemView;

  @NonNull
  public final TextView termTitle;

  @NonNull
  public final ImageView rightImage;

  public ItemLinkTermViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView selectEdit,
      @NonNull LinearLayout termItemView, @NonNull TextView termTitle,
      @NonNull ImageView rightImage) {
    this.rootLayout = rootView;
    this.selectEdit = selectEdit;
    this.termItemView = termItemView;
    this.termTitle = termTitle;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLinkTermViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkTermViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent after inflation, so that case needs a non-null
    // parent. With false, parent may be null.
    View root = inflater.inflate(R.layout.item_link_term_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkTermViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves the block with id still on the failed lookup, for
    // example R.id.rightImg when only the last view is missing.
    missingId: {
      id = R.id.iv_select_item_edit;
      ImageView selectEdit = ViewBindings.findChildViewById(rootView, id);
      if (selectEdit == null) {
        break missingId;
      }

      id = R.id.llTermItemView;
      LinearLayout termItemView = ViewBindings.findChildViewById(rootView, id);
      if (termItemView == null) {
        break missingId;
      }

      id = R.id.mTvTermTitle;
      TextView termTitle = ViewBindings.findChildViewById(rootView, id);
      if (termTitle == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException here.
      return new ItemLinkTermViewBinding((FrameLayout) rootView, selectEdit, termItemView,
          termTitle, rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
