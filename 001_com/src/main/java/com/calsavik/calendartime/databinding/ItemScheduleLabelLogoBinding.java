/*
 * Holds typed references to the three child views of the item_schedule_label_logo layout, whose
 * root is a FrameLayout. Callers either inflate the layout through an inflate overload or pass an
 * already inflated view to bind, and both routes end in bind. bind looks up iv_color, iv_logo and
 * iv_sele under the root and builds the binding only when all three are found; otherwise it throws
 * a NullPointerException naming the missing id.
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

import com.kproduce.roundcorners.CircleImageView;
import com.calsavik.calendartime.R;

public final class ItemScheduleLabelLogoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivColor;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSele;

  public ItemScheduleLabelLogoBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ivColor, @NonNull ImageView ivLogo, @NonNull ImageView ivSele) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivLogo = ivLogo;
    this.ivSele = ivSele;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleLabelLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleLabelLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater take layout parameters from it, but the false flag
    // keeps it from attaching; attaching happens below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_label_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleLabelLogoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after any break it names the view that was not found, and the
    // message below reports that one.
    missingId: {
      id = R.id.iv_color;
      CircleImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_sele;
      ImageView ivSele = ViewBindings.findChildViewById(rootView, id);
      if (ivSele == null) {
        break missingId;
      }

      return new ItemScheduleLabelLogoBinding((FrameLayout) rootView, ivColor, ivLogo, ivSele);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
