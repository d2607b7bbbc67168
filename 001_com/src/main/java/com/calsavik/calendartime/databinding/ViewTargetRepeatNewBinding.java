/*
 * Wraps R.layout.view_target_repeat_new and holds its FrameLayout root, a LinearLayout with id
 * ll_root and a ViewPager with id vp_content. inflate delegates to bind, which requires both
 * children and returns a binding only when both are found.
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
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;

public final class ViewTargetRepeatNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewPager contentPager;

  public ViewTargetRepeatNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ViewPager contentPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTargetRepeatNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTargetRepeatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout root that bind needs.
    // A true attachToParent adds it to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_target_repeat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTargetRepeatNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_root;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      return new ViewTargetRepeatNewBinding((FrameLayout) rootView, rootLayout, contentPager);
    }
    // id still holds the lookup that failed: vp_content if ll_root was found, otherwise ll_root,
    // since the second lookup is skipped once the first breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
