/*
 * Gives typed access to a banner: a BannerViewPager, a LinearLayout dot container and a bottom
 * FrameLayout, all under a FrameLayout root. inflate creates banner_layout and passes it to bind,
 * which finds the three children by id and either returns a complete binding or throws naming the
 * first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.banner.BannerViewPager;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final BannerViewPager viewPager;

  @NonNull
  public final LinearLayout dotContainer;

  public BannerLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomView,
      @NonNull BannerViewPager viewPager, @NonNull LinearLayout dotContainer) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.viewPager = viewPager;
    this.dotContainer = dotContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the banner root comes back rather than the parent, which only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Lookups run bannerBottomView, bannerViewPager, dot_container; the first null stops the
      // search and is the one reported.
      id = R.id.bannerBottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dot_container;
      LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      // Only reached when all three children exist; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new BannerLayoutBinding((FrameLayout) rootView, bottomView, viewPager, dotContainer);
    }
    // The failed id becomes a name such as package:id/dot_container inside the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
