/*
 * Binds item_statistics_summary_week: a LinearLayout root with a StatisticsView, an ImageView and
 * a TextView. It uses the ids statistics_summary, target_icon and target_name, the same as the
 * month binding minus cardNum and percent. bind requires all three, checks them in that order, and
 * throws naming the first missing id.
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

public final class ItemStatisticsSummaryWeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StatisticsView statisticsSummary;

  @NonNull
  public final ImageView targetIcon;

  @NonNull
  public final TextView targetName;

  public ItemStatisticsSummaryWeekBinding(@NonNull LinearLayout rootView,
      @NonNull StatisticsView statisticsSummary, @NonNull ImageView targetIcon,
      @NonNull TextView targetName) {
    this.rootView = rootView;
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
  public static ItemStatisticsSummaryWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsSummaryWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches. The addView below does so once, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistics_summary_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsSummaryWeekBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // statistics_summary is checked first, so a missing StatisticsView is reported even if the
      // other two views are also absent.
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

      // The cast to LinearLayout fails with ClassCastException if the root passed to bind has
      // another type.
      return new ItemStatisticsSummaryWeekBinding((LinearLayout) rootView, statisticsSummary,
          targetIcon, targetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
