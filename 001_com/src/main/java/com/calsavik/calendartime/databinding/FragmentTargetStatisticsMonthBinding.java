/*
 * Binds fragment_target_statistics_month: a RecyclerView, plus an included layout under
 * R.id.selectTimeLayout that is wrapped in ItemCellStatisticsTimeBinding. inflate or bind yields
 * the instance. bind looks up both children in order and throws a NullPointerException naming the
 * first missing ID.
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

public final class FragmentTargetStatisticsMonthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTargetStatisticsMonth;

  /**
   * This is a nested binding, not a View. Its own views are checked when
   * ItemCellStatisticsTimeBinding.bind runs inside bind.
   */
  @NonNull
  public final ItemCellStatisticsTimeBinding selectTimeLayout;

  public FragmentTargetStatisticsMonthBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTargetStatisticsMonth,
      @NonNull ItemCellStatisticsTimeBinding selectTimeLayout) {
    this.rootView = rootView;
    this.rvTargetStatisticsMonth = rvTargetStatisticsMonth;
    this.selectTimeLayout = selectTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetStatisticsMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetStatisticsMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params because attachToRoot is false. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_target_statistics_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetStatisticsMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_target_statistics_month;
      RecyclerView rvTargetStatisticsMonth = ViewBindings.findChildViewById(rootView, id);
      if (rvTargetStatisticsMonth == null) {
        break missingId;
      }

      id = R.id.selectTimeLayout;
      // Found as a plain View because its children are resolved by the nested bind in the next
      // step rather than here.
      View selectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLayout == null) {
        break missingId;
      }
      ItemCellStatisticsTimeBinding binding_selectTimeLayout = ItemCellStatisticsTimeBinding.bind(selectTimeLayout);

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentTargetStatisticsMonthBinding((LinearLayout) rootView,
          rvTargetStatisticsMonth, binding_selectTimeLayout);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
