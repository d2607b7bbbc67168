/*
 * Wraps the inflated item_layout_content_p layout in a binding whose two fields both point at the
 * layout's root LinearLayout. Both inflate overloads end in bind, which only rejects null and
 * casts the root, so callers reach the content through either field.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemLayoutContentPBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  public ItemLayoutContentPBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLayoutContentPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutContentPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only lending layout params. It joins parent only
    // through the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_content_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutContentPBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast. A root that is not a LinearLayout makes the casts
    // below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the content layout.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ItemLayoutContentPBinding((LinearLayout) rootView, contentLayout);
  }
}
