/*
 * Binds the item_cell_statistics_complete layout: a LinearLayout root holding a CompletedView and
 * three TextViews, all required. Inflation always ends in bind, which finds the CompletedView
 * first and then the complete-punch, max-punch and target-number texts, stopping at the first that
 * is missing. The exception then names that id; otherwise one instance is built whose five fields
 * are fixed for its lifetime.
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

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CompletedView;

public final class ItemCellStatisticsCompleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompletedView cvItemCellStatistics;

  @NonNull
  public final TextView tvItemCellCompletePunch;

  @NonNull
  public final TextView tvItemCellMaxPunch;

  @NonNull
  public final TextView tvItemCellTargetNum;

  /**
   * Stores the references without checking them; an instance made here directly has none of the
   * guarantees that bind gives.
   */
  public ItemCellStatisticsCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull CompletedView cvItemCellStatistics, @NonNull TextView tvItemCellCompletePunch,
      @NonNull TextView tvItemCellMaxPunch, @NonNull TextView tvItemCellTargetNum) {
    this.rootView = rootView;
    this.cvItemCellStatistics = cvItemCellStatistics;
    this.tvItemCellCompletePunch = tvItemCellCompletePunch;
    this.tvItemCellMaxPunch = tvItemCellMaxPunch;
    this.tvItemCellTargetNum = tvItemCellTargetNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStatisticsCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStatisticsCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching turned off so parent only supplies layout parameters; the addView
    // below attaches it when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_cell_statistics_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStatisticsCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this block leads to the throw below, so the return inside the block is
    // reached only when all four lookups succeed.
    missingId: {
      id = R.id.cv_item_cell_statistics;
      CompletedView cvItemCellStatistics = ViewBindings.findChildViewById(rootView, id);
      if (cvItemCellStatistics == null) {
        break missingId;
      }

      id = R.id.tv_item_cell_complete_punch;
      TextView tvItemCellCompletePunch = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCellCompletePunch == null) {
        break missingId;
      }

      id = R.id.tv_item_cell_max_punch;
      TextView tvItemCellMaxPunch = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCellMaxPunch == null) {
        break missingId;
      }

      id = R.id.tv_item_cell_target_num;
      TextView tvItemCellTargetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCellTargetNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; it is cast only after all children are found, so a layout
      // with a wrong root type and all its children still fails here with ClassCastException.
      return new ItemCellStatisticsCompleteBinding((LinearLayout) rootView, cvItemCellStatistics,
          tvItemCellCompletePunch, tvItemCellMaxPunch, tvItemCellTargetNum);
    }
    // id holds the id of the lookup that returned null; for example, if only
    // tv_item_cell_max_punch is absent, the first two lookups succeed and the message names that
    // id, while tv_item_cell_target_num is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
