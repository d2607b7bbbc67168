/*
 * Binds the fragment_month_view_new layout: a FrameLayout root holding a ViewPager2, a weekBar
 * LinearLayout, a CardView and an ImageView, four TextViews and the openVipTip LinearLayout.
 * inflate builds the tree and hands it to bind. bind resolves the nine children in field order and
 * builds the binding only if each one is found. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class FragmentMonthViewNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView helpCardView;

  @NonNull
  public final ImageView helpView;

  @NonNull
  public final TextView leftLightTip;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final LinearLayout openVipTip;

  @NonNull
  public final TextView rightLightTip;

  @NonNull
  public final TextView tipText;

  /**
   * Bound from the id viewPage2. Because the field name differs, the layout and any missing-view
   * message use viewPage2, not pager.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout weekBar;

  /**
   * Stores the views without checking them; only bind guarantees they are non-null. Four
   * parameters are TextView and two are LinearLayout, so swapped arguments of the same type still
   * compile but attach the wrong view to a field.
   */
  public FragmentMonthViewNewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView helpCardView, @NonNull ImageView helpView, @NonNull TextView leftLightTip,
      @NonNull TextView openVipText, @NonNull LinearLayout openVipTip,
      @NonNull TextView rightLightTip, @NonNull TextView tipText, @NonNull ViewPager2 pager,
      @NonNull LinearLayout weekBar) {
    this.rootView = rootView;
    this.helpCardView = helpCardView;
    this.helpView = helpView;
    this.leftLightTip = leftLightTip;
    this.openVipText = openVipText;
    this.openVipTip = openVipTip;
    this.rightLightTip = rightLightTip;
    this.tipText = tipText;
    this.pager = pager;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached by hand so that bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_month_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthViewNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the first failure in the order
    // helpCardView, helpView, leftLightTip, openVipText, openVipTip, rightLightTip, tipText,
    // viewPage2, weekBar. Views after that failure are never searched.
    missingId: {
      id = R.id.helpCardView;
      CardView helpCardView = ViewBindings.findChildViewById(rootView, id);
      if (helpCardView == null) {
        break missingId;
      }

      id = R.id.helpView;
      ImageView helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.leftLightTip;
      TextView leftLightTip = ViewBindings.findChildViewById(rootView, id);
      if (leftLightTip == null) {
        break missingId;
      }

      id = R.id.openVipText;
      TextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.openVipTip;
      LinearLayout openVipTip = ViewBindings.findChildViewById(rootView, id);
      if (openVipTip == null) {
        break missingId;
      }

      id = R.id.rightLightTip;
      TextView rightLightTip = ViewBindings.findChildViewById(rootView, id);
      if (rightLightTip == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.weekBar;
      LinearLayout weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine lookups have passed; a root of another
      // type throws a ClassCastException at this point.
      return new FragmentMonthViewNewBinding((FrameLayout) rootView, helpCardView, helpView,
          leftLightTip, openVipText, openVipTip, rightLightTip, tipText, pager, weekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
