/*
 * Holds typed references to the views of a statistics log cell: two TextViews, an ImageView, a
 * LinearLayout and a RecyclerView, all under a FrameLayout root. inflate builds the tree from its
 * layout resource and passes it to bind. bind looks up every child by id and throws a
 * NullPointerException naming the first one it cannot find. The fields are final, so one binding
 * always refers to one tree.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemCellStatisticsLogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView itemCellStatisticsTitleClick;

  @NonNull
  public final ImageView itemRightArrow;

  @NonNull
  public final LinearLayout logTitle;

  @NonNull
  public final RecyclerView rvCellLog;

  @NonNull
  public final TextView targetType;

  public ItemCellStatisticsLogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemCellStatisticsTitleClick, @NonNull ImageView itemRightArrow,
      @NonNull LinearLayout logTitle, @NonNull RecyclerView rvCellLog,
      @NonNull TextView targetType) {
    this.rootView = rootView;
    this.itemCellStatisticsTitleClick = itemCellStatisticsTitleClick;
    this.itemRightArrow = itemRightArrow;
    this.logTitle = logTitle;
    this.rvCellLog = rvCellLog;
    this.targetType = targetType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStatisticsLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStatisticsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below is the only attach step; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_statistics_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStatisticsLogBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run in the order listed, and when several ids are absent the exception reports the
    // earliest. For example, item_cell_statistics_title_click is reported before rv_cell_log.
    missingId: {
      id = R.id.item_cell_statistics_title_click;
      TextView itemCellStatisticsTitleClick = ViewBindings.findChildViewById(rootView, id);
      if (itemCellStatisticsTitleClick == null) {
        break missingId;
      }

      id = R.id.item_right_arrow;
      ImageView itemRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRightArrow == null) {
        break missingId;
      }

      id = R.id.logTitle;
      LinearLayout logTitle = ViewBindings.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      id = R.id.rv_cell_log;
      RecyclerView rvCellLog = ViewBindings.findChildViewById(rootView, id);
      if (rvCellLog == null) {
        break missingId;
      }

      id = R.id.targetType;
      TextView targetType = ViewBindings.findChildViewById(rootView, id);
      if (targetType == null) {
        break missingId;
      }

      // Reached only once all five children are found. The root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new ItemCellStatisticsLogBinding((FrameLayout) rootView, itemCellStatisticsTitleClick,
          itemRightArrow, logTitle, rvCellLog, targetType);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
