/*
 * Binds a layout whose root is a FrameLayout and that has no child views looked up by ID. inflate
 * creates R.layout.fragment_first_vipb and calls bind. bind only checks that the root is non-null,
 * casts it, and stores it as both rootView and rootAlias.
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

public final class FragmentFirstVipbBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootAlias;

  public FragmentFirstVipbBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstVipbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstVipbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_first_vipb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstVipbBinding bind(@NonNull View rootView) {
    // This is the only check in bind, since there are no child lookups; a null root is rejected
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException, and both fields then
    // refer to this same object.
    FrameLayout rootAlias = (FrameLayout) rootView;
    return new FragmentFirstVipbBinding((FrameLayout) rootView, rootAlias);
  }
}
