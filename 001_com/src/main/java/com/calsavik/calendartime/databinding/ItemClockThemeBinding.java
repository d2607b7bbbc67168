/*
 * Wraps an inflated item_clock_theme tree, a FrameLayout root with an image and a vipTip frame, in
 * typed fields. Both inflate overloads inflate the layout and call bind. bind resolves both
 * children and either returns the binding or throws naming the one it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemClockThemeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final FrameLayout vipTip;

  public ItemClockThemeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgView,
      @NonNull FrameLayout vipTip) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment waits for the flag check, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_clock_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockThemeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // imgView is checked first, so if both children are missing the error names imgView.
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.vipTip;
      FrameLayout vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      return new ItemClockThemeBinding((FrameLayout) rootView, imgView, vipTip);
    }
    // The id of the failed lookup is turned into its resource name, so the exception says which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
