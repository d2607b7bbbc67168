/*
 * Binds the weekly target-statistics layout: inflate builds the view tree from
 * R.layout.fragment_target_statistics_week, and bind finds the RecyclerView and the included
 * time-selector under the root. The included layout is wrapped in its own binding. Callers then
 * hold fixed view references, and a view that cannot be found raises a NullPointerException that
 * names it.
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

public final class FragmentTargetStatisticsWeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTargetStatisticsWeek;

  @NonNull
  public final ItemCellStatisticsTimeBinding selectTimeLayout;

  public FragmentTargetStatisticsWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTargetStatisticsWeek,
      @NonNull ItemCellStatisticsTimeBinding selectTimeLayout) {
    this.rootView = rootView;
    this.rvTargetStatisticsWeek = rvTargetStatisticsWeek;
    this.selectTimeLayout = selectTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetStatisticsWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetStatisticsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the parent
    // and leaves attaching to the addView below. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_target_statistics_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetStatisticsWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view. For example, if
      // the RecyclerView is found but selectTimeLayout is not, the message names selectTimeLayout.
      id = R.id.rv_target_statistics_week;
      RecyclerView rvTargetStatisticsWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvTargetStatisticsWeek == null) {
        break missingId;
      }

      id = R.id.selectTimeLayout;
      View selectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLayout == null) {
        break missingId;
      }
      ItemCellStatisticsTimeBinding binding_selectTimeLayout = ItemCellStatisticsTimeBinding.bind(selectTimeLayout);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTargetStatisticsWeekBinding((LinearLayout) rootView, rvTargetStatisticsWeek,
          binding_selectTimeLayout);
    }
    // This is reached only through a break, and it turns the numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
