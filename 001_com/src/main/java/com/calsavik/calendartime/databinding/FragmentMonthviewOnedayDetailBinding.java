/*
 * Wraps the month view's one-day detail layout, whose root LinearLayout is the only view it
 * exposes; inflate builds fragment_monthview_oneday_detail and bind just casts the root, with no
 * child lookups.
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

public final class FragmentMonthviewOnedayDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public FragmentMonthviewOnedayDetailBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMonthviewOnedayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthviewOnedayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_monthview_oneday_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthviewOnedayDetailBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, and casting null would succeed silently, so this
    // check is what keeps the NonNull root field non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMonthviewOnedayDetailBinding((LinearLayout) rootView);
  }
}
