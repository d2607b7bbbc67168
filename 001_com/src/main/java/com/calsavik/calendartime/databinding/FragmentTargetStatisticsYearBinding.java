/*
 * Binds the yearly target-statistics layout, R.layout.fragment_target_statistics_year. inflate
 * builds the tree and delegates to bind, which finds the year RecyclerView and the included
 * time-selector and wraps the time-selector in ItemCellStatisticsTimeBinding. A lookup that comes
 * back null ends binding with a NullPointerException naming the view's resource.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentTargetStatisticsYearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTargetStatisticsYear;

  /**
   * This nested binding gives access to the views inside the included selectTimeLayout.
   */
  @NonNull
  public final ItemCellStatisticsTimeBinding selectTimeLayout;

  public FragmentTargetStatisticsYearBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTargetStatisticsYear,
      @NonNull ItemCellStatisticsTimeBinding selectTimeLayout) {
    this.rootView = rootView;
    this.rvTargetStatisticsYear = rvTargetStatisticsYear;
    this.selectTimeLayout = selectTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetStatisticsYearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetStatisticsYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens through addView when
    // attachToParent is true, so the caller must then supply a parent.
    View root = inflater.inflate(R.layout.fragment_target_statistics_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetStatisticsYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order and the first miss exits the labelled block. id still holds the id
      // that failed, and the later lookups are skipped.
      id = R.id.rv_target_statistics_year;
      RecyclerView rvTargetStatisticsYear = ViewBindings.findChildViewById(rootView, id);
      if (rvTargetStatisticsYear == null) {
        break missingId;
      }

      id = R.id.selectTimeLayout;
      View selectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLayout == null) {
        break missingId;
      }
      ItemCellStatisticsTimeBinding binding_selectTimeLayout = ItemCellStatisticsTimeBinding.bind(selectTimeLayout);

      // This cast requires the layout's root to be a LinearLayout.
      return new FragmentTargetStatisticsYearBinding((LinearLayout) rootView, rvTargetStatisticsYear,
          binding_selectTimeLayout);
    }
    // The resource name makes the exception readable, for example naming rv_target_statistics_year
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
