/*
 * Binds the item_schedule_statistics_priority layout to final view fields so callers skip their
 * own id lookups. Both inflate overloads end in bind, which resolves eleven children by id in a
 * fixed order and calls the constructor only once all are found; otherwise it throws a
 * NullPointerException naming the first missing resource. The root must be a LinearLayout because
 * bind casts it to one, and the object keeps only these references.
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
import com.calsavik.calendartime.widget.pomodoro.RingPieChartView;

public final class ItemScheduleStatisticsPriorityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView finishNum;

  @NonNull
  public final TextView finishNum1;

  @NonNull
  public final TextView finishNum2;

  @NonNull
  public final TextView finishNum3;

  @NonNull
  public final TextView finishNum4;

  @NonNull
  public final TextView finishNumTip;

  /**
   * Filled from the child with id R.id.pieChat, not one named pieChart, so matching this field to
   * the layout has to go through bind rather than by name.
   */
  @NonNull
  public final RingPieChartView pieChart;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final TextView tip4;

  /**
   * Assigns the references as given, with no lookup and no runtime null check, so a direct call
   * gets none of the guarantees that bind provides.
   */
  public ItemScheduleStatisticsPriorityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finishNum, @NonNull TextView finishNum1, @NonNull TextView finishNum2,
      @NonNull TextView finishNum3, @NonNull TextView finishNum4, @NonNull TextView finishNumTip,
      @NonNull RingPieChartView pieChart, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull TextView tip3, @NonNull TextView tip4) {
    this.rootView = rootView;
    this.finishNum = finishNum;
    this.finishNum1 = finishNum1;
    this.finishNum2 = finishNum2;
    this.finishNum3 = finishNum3;
    this.finishNum4 = finishNum4;
    this.finishNumTip = finishNumTip;
    this.pieChart = pieChart;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleStatisticsPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleStatisticsPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout_ attributes into layout
    // params; attaching is left false and done by hand below, because with attach true the
    // inflater returns the parent and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_schedule_statistics_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleStatisticsPriorityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups run top to bottom and stop at the first miss, so with tip2 and tip4 both absent id
    // still holds R.id.tip2 when control leaves the block, and the message names tip2.
    missingId: {
      id = R.id.finishNum;
      TextView finishNum = ViewBindings.findChildViewById(rootView, id);
      if (finishNum == null) {
        break missingId;
      }

      id = R.id.finishNum1;
      TextView finishNum1 = ViewBindings.findChildViewById(rootView, id);
      if (finishNum1 == null) {
        break missingId;
      }

      id = R.id.finishNum2;
      TextView finishNum2 = ViewBindings.findChildViewById(rootView, id);
      if (finishNum2 == null) {
        break missingId;
      }

      id = R.id.finishNum3;
      TextView finishNum3 = ViewBindings.findChildViewById(rootView, id);
      if (finishNum3 == null) {
        break missingId;
      }

      id = R.id.finishNum4;
      TextView finishNum4 = ViewBindings.findChildViewById(rootView, id);
      if (finishNum4 == null) {
        break missingId;
      }

      id = R.id.finishNumTip;
      TextView finishNumTip = ViewBindings.findChildViewById(rootView, id);
      if (finishNumTip == null) {
        break missingId;
      }

      id = R.id.pieChat;
      RingPieChartView pieChat = ViewBindings.findChildViewById(rootView, id);
      if (pieChat == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tip4;
      TextView tip4 = ViewBindings.findChildViewById(rootView, id);
      if (tip4 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a LinearLayout fails on
      // this cast with a ClassCastException.
      return new ItemScheduleStatisticsPriorityBinding((LinearLayout) rootView, finishNum,
          finishNum1, finishNum2, finishNum3, finishNum4, finishNumTip, pieChat, tip1, tip2, tip3,
          tip4);
    }
    // getResourceName returns the full package:type/entry name, so the message shows text ending
    // in id/tip2 instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
