/*
 * Binds item_guide_top_banner. inflate builds the tree, and bind collects from it a banner
 * ImageView, a LottieAnimationView, a title TextView and a second ImageView, throwing on the first
 * one absent. The root LinearLayout is stored twice, as rootView and as bannerContainer. Both
 * fields therefore refer to one object, and a change made through either is seen through the
 * other.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calsavik.calendartime.R;

public final class ItemGuideTopBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final ImageView tvTitle6Logo;

  public ItemGuideTopBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage,
      @NonNull LinearLayout bannerContainer, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView tvTitle6, @NonNull ImageView tvTitle6Logo) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerContainer = bannerContainer;
    this.lottieAnimation = lottieAnimation;
    this.tvTitle6 = tvTitle6;
    this.tvTitle6Logo = tvTitle6Logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only after inflation through addView, so a parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_guide_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideTopBannerBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // No lookup is done for the container. The root is cast directly, so this step can never
      // report a missing ID, only throw ClassCastException for a root of another type.
      LinearLayout bannerContainer = (LinearLayout) rootView;

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.tv_title6;
      TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      // The lookup expects an ImageView under this numeric ID. A view of another type found there
      // fails the assignment with a ClassCastException rather than the missing-view error.
      id = 2131299934;
      ImageView tvTitle6Logo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6Logo == null) {
        break missingId;
      }

      // bannerContainer fills both the root parameter and the container parameter, matching the
      // cast above.
      return new ItemGuideTopBannerBinding(bannerContainer, bannerImage, bannerContainer,
          lottieAnimation, tvTitle6, tvTitle6Logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
