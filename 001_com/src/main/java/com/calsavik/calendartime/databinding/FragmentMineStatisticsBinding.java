/*
 * Holds typed references to the views of the fragment_mine_statistics layout: a LinearLayout root
 * holding a ViewPager2, a TabLayout and an included title bar. Callers either inflate, which
 * builds the layout and then binds it, or bind an already inflated root. Both paths end in bind,
 * which looks up each required child by id and builds the binding only when all three are present.
 * A missing child stops construction with a NullPointerException that names its id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calsavik.calendartime.R;

public final class FragmentMineStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 statisticsViewPager;

  /**
   * Stored as the included layout's own binding rather than as a bare View, so the title bar's
   * children are reached through titleBar and not through this class.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleBar;

  @NonNull
  public final TabLayout topTab;

  public FragmentMineStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 statisticsViewPager, @NonNull ItemCommonTransTitleBinding titleBar,
      @NonNull TabLayout topTab) {
    this.rootView = rootView;
    this.statisticsViewPager = statisticsViewPager;
    this.titleBar = titleBar;
    this.topTab = topTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it. Attaching by hand afterwards means bind always receives the
    // inflated root; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_mine_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.statisticsViewPager;
      ViewPager2 statisticsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (statisticsViewPager == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding here, before the topTab lookup
      // runs.
      ItemCommonTransTitleBinding binding_titleBar = ItemCommonTransTitleBinding.bind(titleBar);

      id = R.id.topTab;
      TabLayout topTab = ViewBindings.findChildViewById(rootView, id);
      if (topTab == null) {
        break missingId;
      }

      return new FragmentMineStatisticsBinding((LinearLayout) rootView, statisticsViewPager,
          binding_titleBar, topTab);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tab is
    // reported as com.calsavik.calendartime:id/topTab rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
