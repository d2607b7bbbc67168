/*
 * Binds a simpler price card, a FrameLayout holding a content column and title, original price,
 * price and price description texts, to typed fields. The inflate overloads inflate the layout and
 * hand its root to bind. bind finds the five children in a fixed order, mapping snake_case IDs to
 * camelCase fields, and throws at the first one it cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemVipContent2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvOrignalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views unchecked; bind is what ensures each one was found under the root.
   */
  public ItemVipContent2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvOrignalPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvOrignalPrice = tvOrignalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent contributes only layout params; addView below runs only when
    // attachToParent is true and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_vip_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipContent2Binding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the error path with id still set to that lookup's
    // ID.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_orignal_price;
      TextView tvOrignalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrignalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // If the four views before it are found but tv_price_desc is absent, id becomes
      // R.id.tv_price_desc, tv_title is never searched, and the message names tv_price_desc.
      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast makes binding fail with a ClassCastException when the root is not a FrameLayout.
      return new ItemVipContent2Binding((FrameLayout) rootView, llContent, tvOrignalPrice, tvPrice,
          tvPriceDesc, tvTitle);
    }
    // Looks up the resource name of the failed ID so the message is readable rather than numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
