/*
 * Binds the item_guide_create2 layout, a LinearLayout root with one LottieAnimationView and two
 * ImageViews. Both inflate overloads end in bind. bind finds the three children in the order
 * bottom_lottie, iv_bottom, iv_top and returns a binding only if all exist; otherwise it throws an
 * error naming the first id not found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calsavik.calendartime.R;

public final class ItemGuideCreate2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView bottomLottie;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  public ItemGuideCreate2Binding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView bottomLottie, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.bottomLottie = bottomLottie;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideCreate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideCreate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_create2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideCreate2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_lottie;
      // Assigning to LottieAnimationView casts the found view, so a plain ImageView under
      // bottom_lottie would throw ClassCastException instead of the missing-id error.
      LottieAnimationView bottomLottie = ViewBindings.findChildViewById(rootView, id);
      if (bottomLottie == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // Reached only with all three views found; the LinearLayout cast of the root happens here,
      // after the lookups.
      return new ItemGuideCreate2Binding((LinearLayout) rootView, bottomLottie, ivBottom, ivTop);
    }
    // id still holds the value from the lookup that failed, so the name reported is the first
    // missing child in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
