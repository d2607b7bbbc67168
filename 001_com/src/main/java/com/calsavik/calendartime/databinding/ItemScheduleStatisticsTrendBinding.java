/*
 * Binds the item_schedule_statistics_trend layout, a LinearLayout root with a BarChart from the
 * MPAndroidChart library and a title TextView, to two final fields. Either inflate overload leads
 * into bind, which finds both children by id and builds the object, or throws a
 * NullPointerException naming the missing id.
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

import com.github.mikephil.charting.charts.BarChart;
import com.calsavik.calendartime.R;

public final class ItemScheduleStatisticsTrendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView titleView;

  public ItemScheduleStatisticsTrendBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChart, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleStatisticsTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleStatisticsTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens by hand below so that
    // bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.item_schedule_statistics_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleStatisticsTrendBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // barChart is looked up before titleView, so when both are absent the error names the barChart
    // id; each child may sit at any depth below the root, but the root itself is not matched.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemScheduleStatisticsTrendBinding((LinearLayout) rootView, barChart, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
