/*
 * Holds typed references to a cell layout under a FrameLayout root: two ImageViews, three
 * TextViews and a LinearLayout, each required. inflate builds the tree from the layout resource,
 * optionally attaches it, and passes it to bind. bind finds every child by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The fields are final, so each
 * binding stays tied to the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemCellStatisticsTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemTargetStatisticsLeft;

  @NonNull
  public final ImageView ivItemTargetStatisticsRight;

  @NonNull
  public final LinearLayout timeControl;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvItemTargetStatisticsTime;

  @NonNull
  public final TextView tvItemTargetStatisticsToday;

  /**
   * Holds whatever views are passed, without checking that they belong to one tree; bind is the
   * path that guarantees they do.
   */
  public ItemCellStatisticsTimeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemTargetStatisticsLeft,
      @NonNull ImageView ivItemTargetStatisticsRight, @NonNull LinearLayout timeControl,
      @NonNull TextView timeText, @NonNull TextView tvItemTargetStatisticsTime,
      @NonNull TextView tvItemTargetStatisticsToday) {
    this.rootView = rootView;
    this.ivItemTargetStatisticsLeft = ivItemTargetStatisticsLeft;
    this.ivItemTargetStatisticsRight = ivItemTargetStatisticsRight;
    this.timeControl = timeControl;
    this.timeText = timeText;
    this.tvItemTargetStatisticsTime = tvItemTargetStatisticsTime;
    this.tvItemTargetStatisticsToday = tvItemTargetStatisticsToday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStatisticsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStatisticsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView below performs the attach. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_cell_statistics_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStatisticsTimeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Lookup order decides which id is reported when several are absent. A layout missing both
    // timeText and tv_item_target_statistics_today reports timeText.
    missingId: {
      id = R.id.iv_item_target_statistics_left;
      ImageView ivItemTargetStatisticsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTargetStatisticsLeft == null) {
        break missingId;
      }

      id = R.id.iv_item_target_statistics_right;
      ImageView ivItemTargetStatisticsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTargetStatisticsRight == null) {
        break missingId;
      }

      id = R.id.timeControl;
      LinearLayout timeControl = ViewBindings.findChildViewById(rootView, id);
      if (timeControl == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_item_target_statistics_time;
      TextView tvItemTargetStatisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTargetStatisticsTime == null) {
        break missingId;
      }

      id = R.id.tv_item_target_statistics_today;
      TextView tvItemTargetStatisticsToday = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTargetStatisticsToday == null) {
        break missingId;
      }

      // Reached only after all six children are found. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemCellStatisticsTimeBinding((FrameLayout) rootView, ivItemTargetStatisticsLeft,
          ivItemTargetStatisticsRight, timeControl, timeText, tvItemTargetStatisticsTime,
          tvItemTargetStatisticsToday);
    }
    // Turns the int id left by the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
