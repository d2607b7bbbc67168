/*
 * Binds the item_schedule_statistics_label layout, a LinearLayout root holding a horizontal bar
 * chart and a TextView. inflate builds the layout and passes its root to bind, which finds both
 * children in order and throws naming the first one it cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.calsavik.calendartime.R;

public final class ItemScheduleStatisticsLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the chart library's HorizontalBarChart, so the element with id barChart has to be
   * that class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final HorizontalBarChart barChart;

  @NonNull
  public final TextView emptyView;

  public ItemScheduleStatisticsLabelBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalBarChart barChart, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleStatisticsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleStatisticsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only supplies layout params; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_schedule_statistics_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleStatisticsLabelBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    // A null lookup breaks to the throw. If barChart is present but emptyView is not, id is
    // R.id.emptyView at the break.
    missingId: {
      id = R.id.barChart;
      HorizontalBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemScheduleStatisticsLabelBinding((LinearLayout) rootView, barChart, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
