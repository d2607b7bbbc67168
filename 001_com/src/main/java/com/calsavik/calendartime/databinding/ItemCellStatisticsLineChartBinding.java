/*
 * Binds a layout whose only view is the StatisticalCurve root, so bind does no child lookup and
 * only checks and casts the view it is given.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.graph.StatisticalCurve;

public final class ItemCellStatisticsLineChartBinding implements ViewBinding {
  @NonNull
  public final StatisticalCurve rootView;

  /**
   * The same object as rootView, exposed under the chart's own name.
   */
  @NonNull
  public final StatisticalCurve lineChart;

  public ItemCellStatisticsLineChartBinding(@NonNull StatisticalCurve rootView,
      @NonNull StatisticalCurve lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public StatisticalCurve getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStatisticsLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStatisticsLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout parameters; addView below attaches when asked.
    View root = inflater.inflate(R.layout.item_cell_statistics_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStatisticsLineChartBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would yield a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a StatisticalCurve.
    StatisticalCurve lineChart = (StatisticalCurve) rootView;

    return new ItemCellStatisticsLineChartBinding((StatisticalCurve) rootView, lineChart);
  }
}
