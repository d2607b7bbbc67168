/*
 * Binds fragment_target_statistics to seven children under a LinearLayout root: three TextViews, a
 * LinearLayout, a FrameLayout, a plain View and an androidx ViewPager. Callers get an instance
 * through inflate or bind. bind checks the seven IDs in a fixed order and passes the views to the
 * constructor only if all are found. Otherwise it throws a NullPointerException naming the first
 * ID not found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;

public final class FragmentTargetStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateTypeLayout;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final TextView monthType;

  /**
   * Typed as plain View, so callers get only View methods without a cast, and bind accepts any
   * view type under R.id.tv_vip.
   */
  @NonNull
  public final View tvVip;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, and it is bound from
   * R.id.vp_target_statistics.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView weekType;

  @NonNull
  public final TextView yearType;

  public FragmentTargetStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateTypeLayout, @NonNull FrameLayout flVip,
      @NonNull TextView monthType, @NonNull View tvVip, @NonNull ViewPager viewPager,
      @NonNull TextView weekType, @NonNull TextView yearType) {
    this.rootView = rootView;
    this.dateTypeLayout = dateTypeLayout;
    this.flVip = flVip;
    this.monthType = monthType;
    this.tvVip = tvVip;
    this.viewPager = viewPager;
    this.weekType = weekType;
    this.yearType = yearType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_target_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its ID to id first, so the message names the view that broke out. For
      // example, if weekType is absent, id is R.id.weekType at the break and that name is
      // reported.
      id = R.id.dateTypeLayout;
      LinearLayout dateTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTypeLayout == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.monthType;
      TextView monthType = ViewBindings.findChildViewById(rootView, id);
      if (monthType == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      View tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.vp_target_statistics;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weekType;
      TextView weekType = ViewBindings.findChildViewById(rootView, id);
      if (weekType == null) {
        break missingId;
      }

      id = R.id.yearType;
      TextView yearType = ViewBindings.findChildViewById(rootView, id);
      if (yearType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentTargetStatisticsBinding((LinearLayout) rootView, dateTypeLayout, flVip,
          monthType, tvVip, viewPager, weekType, yearType);
    }
    // getResourceName converts the int ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
