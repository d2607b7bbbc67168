/*
 * Binds the activity_splash layout's FrameLayout root and four child views to final fields.
 * inflate builds the tree, optionally adds it to a parent, and calls bind. bind looks each child
 * up by id in the order SkipAd, splash_container, status_bar_inside, vipSkipAd, and throws a
 * NullPointerException naming the first one not found.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView SkipAd;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final View statusBarInside;

  @NonNull
  public final TextView vipSkipAd;

  /**
   * Stores the views unchecked. Only bind ensures every argument is non-null.
   */
  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView SkipAd,
      @NonNull FrameLayout splashContainer, @NonNull View statusBarInside,
      @NonNull TextView vipSkipAd) {
    this.rootView = rootView;
    this.SkipAd = SkipAd;
    this.splashContainer = splashContainer;
    this.statusBarInside = statusBarInside;
    this.vipSkipAd = vipSkipAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, reaches bind, while parent
    // still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true attachToParent with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id always holds the id being looked up, so on a break it names the missing view for the
    // message below.
    missingId: {
      id = R.id.SkipAd;
      TextView SkipAd = ViewBindings.findChildViewById(rootView, id);
      if (SkipAd == null) {
        break missingId;
      }

      // The id splash_container maps to the field splashContainer, so errors report the snake_case
      // name.
      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_inside;
      View statusBarInside = ViewBindings.findChildViewById(rootView, id);
      if (statusBarInside == null) {
        break missingId;
      }

      id = R.id.vipSkipAd;
      TextView vipSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (vipSkipAd == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, SkipAd, splashContainer,
          statusBarInside, vipSkipAd);
    }
    // Converts the id to its resource name so the thrown message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
