/*
 * Binds the item_schedule_statistics_fragment layout, a LinearLayout root holding a RecyclerView,
 * a FrameLayout and an included block. The included block is wrapped in its own
 * ItemCellStatisticsTimeBinding. inflate builds the layout and passes its root to bind, which
 * resolves the three children in order and throws naming the first id of this layout that is
 * missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemScheduleStatisticsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvScheduleStatistics;

  /**
   * A nested binding rather than a view. Its own children are reached through it, for example
   * selectTimeLayout.getRoot().
   */
  @NonNull
  public final ItemCellStatisticsTimeBinding selectTimeLayout;

  @NonNull
  public final FrameLayout shareContent;

  public ItemScheduleStatisticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvScheduleStatistics,
      @NonNull ItemCellStatisticsTimeBinding selectTimeLayout,
      @NonNull FrameLayout shareContent) {
    this.rootView = rootView;
    this.rvScheduleStatistics = rvScheduleStatistics;
    this.selectTimeLayout = selectTimeLayout;
    this.shareContent = shareContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only supplies layout params; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_schedule_statistics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleStatisticsFragmentBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    missingId: {
      id = R.id.rv_schedule_statistics;
      RecyclerView rvScheduleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleStatistics == null) {
        break missingId;
      }

      id = R.id.selectTimeLayout;
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // are resolved by the nested bind on the next step.
      View selectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLayout == null) {
        break missingId;
      }
      // The nested binding is built before shareContent is looked up, so any failure inside it
      // comes ahead of this layout's own check for shareContent.
      ItemCellStatisticsTimeBinding binding_selectTimeLayout = ItemCellStatisticsTimeBinding.bind(selectTimeLayout);

      id = R.id.shareContent;
      FrameLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or it fails with a
      // ClassCastException.
      return new ItemScheduleStatisticsFragmentBinding((LinearLayout) rootView,
          rvScheduleStatistics, binding_selectTimeLayout, shareContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
