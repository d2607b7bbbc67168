/*
 * Binds the dialog_vip_permisson layout, whose FrameLayout root holds a close image, a TabLayout
 * and a ViewPager. Both inflate methods end in bind, which resolves the three children by id and
 * throws a NullPointerException naming the first one absent. Only after all three are found is the
 * root cast and the instance built.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calsavik.calendartime.R;

public final class DialogVipPermissonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * Not looked up by id: bind casts rootView into this field, so it is the same FrameLayout as
   * root.
   */
  @NonNull
  public final FrameLayout container;

  public DialogVipPermissonBinding(@NonNull FrameLayout root, @NonNull ImageView closeDialog,
      @NonNull TabLayout mTabLayout, @NonNull ViewPager mViewPager,
      @NonNull FrameLayout container) {
    this.root = root;
    this.closeDialog = closeDialog;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVipPermissonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; with attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_vip_permisson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPermissonBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below when a required child view is missing.
    int id;
    // Checks closeDialog, then mTabLayout, then mViewPager. id keeps the last tried value, so the
    // exception names the first absent view in that order.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a FrameLayout surfaces as a
      // ClassCastException only when all three children exist.
      FrameLayout container = (FrameLayout) rootView;

      return new DialogVipPermissonBinding((FrameLayout) rootView, closeDialog, mTabLayout,
          mViewPager, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
