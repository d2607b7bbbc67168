/*
 * Binds the views of a banner layout, which holds a countdown text, two frame containers, an image
 * and the price, tip and title texts, to typed final fields so callers need no lookups of their
 * own. Both inflate overloads inflate the layout and hand its root to bind, and a caller holding
 * an already inflated root can call bind directly. bind finds the eight children in a fixed order.
 * It builds the binding only when every one is found, and otherwise throws naming the first absent
 * ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemVipBannerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to RelativeLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout lifeEventView;

  @NonNull
  public final TextView lifePrice;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as passed and checks none of them, so only bind guarantees that every
   * field refers to a view actually found under the root.
   */
  public ItemVipBannerBinding(@NonNull RelativeLayout rootView, @NonNull TextView countDownText,
      @NonNull FrameLayout customView, @NonNull ImageView imageView,
      @NonNull FrameLayout lifeEventView, @NonNull TextView lifePrice,
      @NonNull TextView originPrice, @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.customView = customView;
    this.imageView = imageView;
    this.lifeEventView = lifeEventView;
    this.lifePrice = lifePrice;
    this.originPrice = originPrice;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params generated
    // by parent while leaving the adding to the next step; when attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBannerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block to the error path; each step assigns id
    // before searching, so after a break id holds the ID that was not found.
    missingId: {
      id = R.id.countDownText;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lifeEventView;
      FrameLayout lifeEventView = ViewBindings.findChildViewById(rootView, id);
      if (lifeEventView == null) {
        break missingId;
      }

      id = R.id.lifePrice;
      TextView lifePrice = ViewBindings.findChildViewById(rootView, id);
      if (lifePrice == null) {
        break missingId;
      }

      id = R.id.originPrice;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ItemVipBannerBinding((RelativeLayout) rootView, countDownText, customView,
          imageView, lifeEventView, lifePrice, originPrice, tip, title);
    }
    // Turns the numeric ID into its resource name for the message; for example, if countDownText
    // through originPrice are found but tip is absent, id is R.id.tip, the message names tip, and
    // title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
