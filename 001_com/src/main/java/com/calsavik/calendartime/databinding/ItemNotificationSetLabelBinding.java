/*
 * Binds the item_notification_set_label layout, a LinearLayout root holding three TextViews, two
 * ImageViews and a plain View. bind resolves six child IDs in a set order, and four fields are
 * named differently from their IDs: iv_img becomes image, iv_right becomes arrow, line becomes
 * divider and tv_title becomes title. The inflate overloads only create and optionally attach the
 * view tree. All lookups and the failure path are inside bind.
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

public final class ItemNotificationSetLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView enableState;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tagImportance;

  @NonNull
  public final TextView title;

  public ItemNotificationSetLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enableState, @NonNull ImageView image, @NonNull ImageView arrow,
      @NonNull View divider, @NonNull TextView tagImportance, @NonNull TextView title) {
    this.rootView = rootView;
    this.enableState = enableState;
    this.image = image;
    this.arrow = arrow;
    this.divider = divider;
    this.tagImportance = tagImportance;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSetLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationSetLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done separately below when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_notification_set_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSetLabelBinding bind(@NonNull View rootView) {
    int id;
    // The checks run top to bottom and stop at the first absent view, so later IDs are never
    // checked. For example, with enableState and iv_img present but iv_right missing, id still
    // holds iv_right when the block exits, and the message carries that name.
    missingId: {
      id = R.id.enableState;
      TextView enableState = ViewBindings.findChildViewById(rootView, id);
      if (enableState == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.line;
      // divider is typed as a plain View, so a view of any class under this ID satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tagImportance;
      TextView tagImportance = ViewBindings.findChildViewById(rootView, id);
      if (tagImportance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemNotificationSetLabelBinding((LinearLayout) rootView, enableState, image,
          arrow, divider, tagImportance, title);
    }
    // getResourceName turns the int ID back into its readable package:type/entry name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
