/*
 * Binds item_statistics_summary_month: a LinearLayout root with the TextViews cardNum, percent and
 * target_name, the StatisticsView statistics_summary and the ImageView target_icon. bind looks up
 * the five children in that order and stops at the first absent one, throwing a
 * NullPointerException that carries its resource name. When all are present, it builds the binding
 * with the root cast to LinearLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.TargetStatist.StatisticsView;

public final class ItemStatisticsSummaryMonthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardNum;

  @NonNull
  public final TextView percent;

  @NonNull
  public final StatisticsView statisticsSummary;

  @NonNull
  public final ImageView targetIcon;

  @NonNull
  public final TextView targetName;

  /**
   * Takes the views without checking them. Instances built through bind carry children found under
   * the given root.
   */
  public ItemStatisticsSummaryMonthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardNum, @NonNull TextView percent,
      @NonNull StatisticsView statisticsSummary, @NonNull ImageView targetIcon,
      @NonNull TextView targetName) {
    this.rootView = rootView;
    this.cardNum = cardNum;
    this.percent = percent;
    this.statisticsSummary = statisticsSummary;
    this.targetIcon = targetIcon;
    this.targetName = targetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsSummaryMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsSummaryMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attach false. The later addView attaches only when asked, and it needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.item_statistics_summary_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsSummaryMonthBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the error: if cardNum and target_icon are both missing, only cardNum
      // is reported.
      id = R.id.cardNum;
      TextView cardNum = ViewBindings.findChildViewById(rootView, id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      // The result is assigned to a StatisticsView, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      id = R.id.statistics_summary;
      StatisticsView statisticsSummary = ViewBindings.findChildViewById(rootView, id);
      if (statisticsSummary == null) {
        break missingId;
      }

      id = R.id.target_icon;
      ImageView targetIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetIcon == null) {
        break missingId;
      }

      id = R.id.target_name;
      TextView targetName = ViewBindings.findChildViewById(rootView, id);
      if (targetName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so no field receives null through
      // this path.
      return new ItemStatisticsSummaryMonthBinding((LinearLayout) rootView, cardNum, percent,
          statisticsSummary, targetIcon, targetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
