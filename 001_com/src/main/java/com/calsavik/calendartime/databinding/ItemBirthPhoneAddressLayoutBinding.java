/*
 * Binds the item_birth_phone_address_layout layout: a FrameLayout root that holds one required
 * TextView. The root is exposed twice, as rootView and as flItem, both set to the same object in
 * bind, while the text view is found by id. When the text view is absent, bind throws an exception
 * naming its id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemBirthPhoneAddressLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final TextView tvItemPhoneAddress;

  public ItemBirthPhoneAddressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItem, @NonNull TextView tvItemPhoneAddress) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.tvItemPhoneAddress = tvItemPhoneAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBirthPhoneAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBirthPhoneAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_birth_phone_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBirthPhoneAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flItem needs no lookup because it is the root itself; id has not been set yet at this
      // point, so a failure here can only be the cast, never the missing-view exception.
      FrameLayout flItem = (FrameLayout) rootView;

      id = R.id.tv_item_phone_address;
      TextView tvItemPhoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPhoneAddress == null) {
        break missingId;
      }

      return new ItemBirthPhoneAddressLayoutBinding((FrameLayout) rootView, flItem,
          tvItemPhoneAddress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
