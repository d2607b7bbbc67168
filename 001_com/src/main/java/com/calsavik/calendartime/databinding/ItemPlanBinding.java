/*
 * Binds the item_plan layout, a CardView root holding an ImageView and two TextViews. bind
 * resolves iv_img, tv_count and tv_title in order and exposes them as image, count and title. The
 * inflate overloads create the view tree and hand it to bind.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView title;

  public ItemPlanBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView count, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.count = count;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is attached through addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    int id;
    // R.id constants are shared across the app, so iv_img and tv_title have the same int values in
    // every layout that declares them. Lookups are scoped only by rootView, which is why it must
    // be this layout's root. The first ID found missing is kept in id and reported.
    missingId: {
      id = R.id.iv_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws a ClassCastException here.
      return new ItemPlanBinding((CardView) rootView, image, count, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
