/*
 * Binds the item_guide_banner_indicator layout, whose root FrameLayout is exposed both as rootView
 * and as container, along with one child TextView. Both inflate overloads end in bind. bind
 * returns the binding when indicator_text is found and otherwise throws an error naming that id.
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

public final class ItemGuideBannerIndicatorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView indicatorText;

  public ItemGuideBannerIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.container = container;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, which is the single-argument path, the root gets no layout params from a
    // container.
    View root = inflater.inflate(R.layout.item_guide_banner_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideBannerIndicatorBinding bind(@NonNull View rootView) {
    // container is the root itself, so rootView and container hold the same object. This cast runs
    // before the lookup, so a root that is not a FrameLayout fails with ClassCastException even
    // when the text view is present.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // This is the only lookup, so a missing-view error from this method always names
      // indicator_text.
      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      return new ItemGuideBannerIndicatorBinding((FrameLayout) rootView, container, indicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
