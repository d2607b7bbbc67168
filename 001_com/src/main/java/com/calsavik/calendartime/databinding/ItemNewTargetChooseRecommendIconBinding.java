/*
 * Binds the item_new_target_choose_recommend_icon layout, whose FrameLayout root holds two
 * ImageViews, iconImg and vipTip. inflate builds the view tree and always sends it through bind.
 * bind resolves iconImg first and vipTip second, and throws a NullPointerException naming
 * whichever one is absent first.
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

public final class ItemNewTargetChooseRecommendIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ImageView vipTip;

  public ItemNewTargetChooseRecommendIconBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImg, @NonNull ImageView vipTip) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTargetChooseRecommendIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTargetChooseRecommendIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the view to it happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_target_choose_recommend_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTargetChooseRecommendIconBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent view, so when both are missing only iconImg is
    // reported.
    missingId: {
      id = R.id.iconImg;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.vipTip;
      ImageView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires a FrameLayout root, otherwise
      // a ClassCastException is thrown.
      return new ItemNewTargetChooseRecommendIconBinding((FrameLayout) rootView, iconImg, vipTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
