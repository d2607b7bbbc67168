/*
 * Wraps the inflated statistics-detail row and keeps typed references to its views, so callers
 * avoid repeated id lookups. Either inflate method builds the tree from the layout resource,
 * optionally attaches it to a parent, and then hands it to bind. bind finds each required child by
 * id and throws as soon as one is absent. Every field is final and set once, so a binding stays
 * tied to a single view tree.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemCellStatisticsDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivStatisticsDetailsIcon;

  @NonNull
  public final LinearLayout llDetailTitle;

  @NonNull
  public final ProgressBar pbStatisticsDetails;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView titleTip;

  @NonNull
  public final TextView tvStatisticsDetailsTargetNum;

  @NonNull
  public final TextView tvStatisticsDetailsTitle;

  /**
   * Stores the given views without any lookup or checking, so bind is the way to get views that
   * all come from one tree.
   */
  public ItemCellStatisticsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView ivStatisticsDetailsIcon,
      @NonNull LinearLayout llDetailTitle,
      @NonNull ProgressBar pbStatisticsDetails, @NonNull ImageView rightArrow,
      @NonNull TextView titleTip, @NonNull TextView tvStatisticsDetailsTargetNum,
      @NonNull TextView tvStatisticsDetailsTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivStatisticsDetailsIcon = ivStatisticsDetailsIcon;
    this.llDetailTitle = llDetailTitle;
    this.pbStatisticsDetails = pbStatisticsDetails;
    this.rightArrow = rightArrow;
    this.titleTip = titleTip;
    this.tvStatisticsDetailsTargetNum = tvStatisticsDetailsTargetNum;
    this.tvStatisticsDetailsTitle = tvStatisticsDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStatisticsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStatisticsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout parameters
    // here and addView below does the attaching. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cell_statistics_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStatisticsDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Children are looked up in a fixed order, and the first one not found is the one the
    // exception names. For example, a layout lacking both the progress bar and right_arrow reports
    // pb_statistics_details.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_statistics_details_icon;
      ImageView ivStatisticsDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatisticsDetailsIcon == null) {
        break missingId;
      }

      // The title container is not looked up by id; it is the root view itself, so it and rootView
      // are the same object. This cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llDetailTitle = (LinearLayout) rootView;

      id = R.id.pb_statistics_details;
      ProgressBar pbStatisticsDetails = ViewBindings.findChildViewById(rootView, id);
      if (pbStatisticsDetails == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.tv_statistics_details_target_num;
      TextView tvStatisticsDetailsTargetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsDetailsTargetNum == null) {
        break missingId;
      }

      id = R.id.tv_statistics_details_title;
      TextView tvStatisticsDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsDetailsTitle == null) {
        break missingId;
      }

      return new ItemCellStatisticsDetailsBinding((LinearLayout) rootView, bottomLine,
          ivStatisticsDetailsIcon, llDetailTitle, pbStatisticsDetails, rightArrow, titleTip,
          tvStatisticsDetailsTargetNum, tvStatisticsDetailsTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
