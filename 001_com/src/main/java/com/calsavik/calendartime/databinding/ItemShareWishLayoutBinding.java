/*
 * Binds item_share_wish_layout, whose LinearLayout root holds two ImageViews, bottomLine and
 * imgView, and a TextView, textView. bind resolves them in that order and builds the binding, or
 * throws a NullPointerException naming the first id not found.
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

public final class ItemShareWishLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView textView;

  public ItemShareWishLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomLine, @NonNull ImageView imgView, @NonNull TextView textView) {
    // Fields are final and set only here, so a binding's views never change after construction.
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.imgView = imgView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareWishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareWishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true the next step adds it, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_share_wish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareWishLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the failed view. If
      // imgView alone is missing, the message ends with id/imgView.
      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a LinearLayout fails
      // this cast.
      return new ItemShareWishLayoutBinding((LinearLayout) rootView, bottomLine, imgView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
