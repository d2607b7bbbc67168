/*
 * Wraps the item_guide_result layout, whose root FrameLayout is the only view it keeps, with no
 * children looked up. inflate builds the tree and hands it to bind, which rejects null and casts
 * the root.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemGuideResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemGuideResultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideResultBinding bind(@NonNull View rootView) {
    // A null root fails at once with a named exception, even though the parameter is annotated
    // NonNull. A non-FrameLayout root still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGuideResultBinding((FrameLayout) rootView);
  }
}
