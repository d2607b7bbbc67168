/*
 * Binds the item_target_recommend_create layout to typed fields. The layout is a LinearLayout
 * holding two matching sets of card, icon, title and body views. Either inflate overload inflates
 * the layout and hands the root to bind. bind looks up each of the eight child views by id in a
 * fixed order and builds the binding only when all of them are found. The fields are final and set
 * once in the constructor, so a binding stays tied to the view tree it was bound from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTargetRecommendCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView bodyFirst;

  @NonNull
  public final TextView bodySecond;

  @NonNull
  public final TextView titleFirst;

  @NonNull
  public final TextView titleSecond;

  /**
   * Takes views that bind has already located and only assigns them, without checking them. A
   * caller building one directly must pass views from the same inflated tree.
   */
  public ItemTargetRecommendCreateBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardFirst, @NonNull CardView cardSecond, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull TextView bodyFirst, @NonNull TextView bodySecond,
      @NonNull TextView titleFirst, @NonNull TextView titleSecond) {
    this.rootView = rootView;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.bodyFirst = bodyFirst;
    this.bodySecond = bodySecond;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetRecommendCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetRecommendCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is only used to build the root's layout
    // params. Attaching is done by addView below, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_target_recommend_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetRecommendCreateBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still set to the failed lookup. Lookups run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.cvFirst;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.cvSecond;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.iv_item_target_create_icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iv_item_target_create_icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.tv_item_target_create_body_first;
      TextView bodyFirst = ViewBindings.findChildViewById(rootView, id);
      if (bodyFirst == null) {
        break missingId;
      }

      id = R.id.tv_item_target_create_body_second;
      TextView bodySecond = ViewBindings.findChildViewById(rootView, id);
      if (bodySecond == null) {
        break missingId;
      }

      id = R.id.tv_item_target_create_title_first;
      TextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = R.id.tv_item_target_create_title_second;
      TextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      // The root is cast, so rootView must be the layout's LinearLayout. Any other type fails with
      // ClassCastException even after every child was found.
      return new ItemTargetRecommendCreateBinding((LinearLayout) rootView, cardFirst, cardSecond,
          iconFirst, iconSecond, bodyFirst, bodySecond, titleFirst, titleSecond);
    }
    // Turns the numeric id into its resource name. For example, a missing cvSecond yields a
    // message ending in a name of the form package:id/cvSecond.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a layout-specific error, whenever the inflated tree
    // lacks one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
