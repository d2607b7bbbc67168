/*
 * Holds typed references to the views of the layout_enter_schedule_focus layout: three images, an
 * indicator image, a data container and two text views under a LinearLayout root. Both inflate
 * overloads inflate the layout detached and then pass the result to bind, and callers that already
 * have the inflated view can call bind directly. bind looks up each child by ID and only builds
 * the binding once all seven have been found, so every field of a returned instance is non-null.
 * rootView and rootContainer refer to the same LinearLayout object.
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

/**
 * View binding for {@code layout_enter_schedule_focus}.
 */
public final class LayoutEnterScheduleFocusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout tomatoDataLayout;

  @NonNull
  public final TextView tomatoNum;

  @NonNull
  public final TextView tomatoTotalTime;

  public LayoutEnterScheduleFocusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView indicatorImage,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout tomatoDataLayout,
      @NonNull TextView tomatoNum, @NonNull TextView tomatoTotalTime) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.indicatorImage = indicatorImage;
    this.rootContainer = rootContainer;
    this.tomatoDataLayout = tomatoDataLayout;
    this.tomatoNum = tomatoNum;
    this.tomatoTotalTime = tomatoTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterScheduleFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root from, so the
    // root's own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterScheduleFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be created from it. Attaching is left to
    // the addView below, which is why the inflated root itself, not the parent, is handed to bind.
    // Passing attachToParent as true with a null parent fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_enter_schedule_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterScheduleFocusBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup runs. When a lookup returns null, the break
    // therefore leaves id holding the first missing view's ID, in the order the lookups appear
    // here.
    missingId: {
      id = R.id.img12;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.img13;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.img14;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.indicatImg5;
      ImageView indicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImage == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup. A root that is not a LinearLayout
      // throws ClassCastException here, after the four image lookups have passed.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tomatoDataLayout;
      LinearLayout tomatoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (tomatoDataLayout == null) {
        break missingId;
      }

      id = R.id.tomatoNum;
      TextView tomatoNum = ViewBindings.findChildViewById(rootView, id);
      if (tomatoNum == null) {
        break missingId;
      }

      id = R.id.tomatoTotalTime;
      TextView tomatoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTotalTime == null) {
        break missingId;
      }

      return new LayoutEnterScheduleFocusBinding((LinearLayout) rootView, firstImage, secondImage,
          thirdImage, indicatorImage, rootContainer, tomatoDataLayout, tomatoNum, tomatoTotalTime);
    }
    // This line is reached only through a break. The numeric ID is turned back into its resource
    // name so the message names the view. For example, a layout lacking tomatoNum is reported with
    // that ID, because the images and tomatoDataLayout were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
