/*
 * Binds a LinearLayout-rooted title cell to its two TextViews and two ImageViews. inflate builds
 * the layout and defers to bind, which finds each child by id and throws a NullPointerException
 * naming the first one absent.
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

public final class ItemCellStatisticsTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftFlag;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleClick;

  /**
   * The parameter order is title, titleClick, rightArrow, leftFlag, which differs from the order
   * the fields are declared in. Arguments must follow the parameter order.
   */
  public ItemCellStatisticsTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull TextView titleClick, @NonNull ImageView rightArrow,
      @NonNull ImageView leftFlag) {
    this.rootView = rootView;
    this.leftFlag = leftFlag;
    this.rightArrow = rightArrow;
    this.title = title;
    this.titleClick = titleClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStatisticsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStatisticsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_statistics_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStatisticsTitleBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Checks run title, titleClick, rightArrow, leftFlag, and the first absent id is the one
    // reported.
    missingId: {
      id = R.id.item_cell_statistics_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_cell_statistics_title_click;
      TextView titleClick = ViewBindings.findChildViewById(rootView, id);
      if (titleClick == null) {
        break missingId;
      }

      // Found under the same item_right_arrow id that the log cell binding uses, and stored here
      // as rightArrow.
      id = R.id.item_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.left_flag;
      ImageView leftFlag = ViewBindings.findChildViewById(rootView, id);
      if (leftFlag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCellStatisticsTitleBinding((LinearLayout) rootView, title, titleClick,
          rightArrow, leftFlag);
    }
    // Resolves the id of the failed lookup to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
