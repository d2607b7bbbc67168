/*
 * Wraps an inflated layout whose root is a LinearLayout and gives typed access to its saveQr card
 * and its toolbar, with the toolbar wrapped in a nested ItemCommonTransTitleBinding. Both inflate
 * overloads end in bind. bind looks up each required child in a fixed order and either builds the
 * holder or throws an exception naming the first id it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentWxPushGzhBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView saveQrCard;

  @NonNull
  public final ItemCommonTransTitleBinding toolbarBinding;

  public FragmentWxPushGzhBinding(@NonNull LinearLayout rootView,
      @NonNull CardView saveQrCard, @NonNull ItemCommonTransTitleBinding toolbarBinding) {
    this.rootView = rootView;
    this.saveQrCard = saveQrCard;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWxPushGzhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxPushGzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wx_push_gzh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWxPushGzhBinding bind(@NonNull View rootView) {
    // id holds the id of the last looked-up child, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.saveQr;
      CardView saveQrCard = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and handed to the nested binding, so this holder
      // keeps that binding rather than the raw view.
      ItemCommonTransTitleBinding toolbarBinding = ItemCommonTransTitleBinding.bind(toolbar);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of producing the missing-view message.
      return new FragmentWxPushGzhBinding((LinearLayout) rootView, saveQrCard, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if saveQr is found but toolbar is not, id was last set to R.id.toolbar, so the
    // message ends with that entry's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
