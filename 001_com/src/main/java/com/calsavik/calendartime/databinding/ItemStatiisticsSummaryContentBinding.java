/*
 * Binds item_statiistics_summary_content: a LinearLayout root holding a RecyclerView, seven
 * TextViews week1 to week7, and a LinearLayout weekTop. bind checks the nine children in a fixed
 * order and constructs the binding only when all are present. Otherwise it throws, naming the
 * first id it failed to find. Both inflate overloads create the view tree and pass it to bind, so
 * inflate fails the same way.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemStatiisticsSummaryContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * week1 through week7 are seven separate TextView fields rather than an array, so code that
   * walks them must name each one.
   */
  @NonNull
  public final TextView week1;

  @NonNull
  public final TextView week2;

  @NonNull
  public final TextView week3;

  @NonNull
  public final TextView week4;

  @NonNull
  public final TextView week5;

  @NonNull
  public final TextView week6;

  @NonNull
  public final TextView week7;

  @NonNull
  public final LinearLayout weekTop;

  /**
   * bind passes the views in this parameter order, so swapping two TextView arguments would still
   * compile but bind the wrong labels.
   */
  public ItemStatiisticsSummaryContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TextView week1, @NonNull TextView week2,
      @NonNull TextView week3, @NonNull TextView week4, @NonNull TextView week5,
      @NonNull TextView week6, @NonNull TextView week7, @NonNull LinearLayout weekTop) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.week1 = week1;
    this.week2 = week2;
    this.week3 = week3;
    this.week4 = week4;
    this.week5 = week5;
    this.week6 = week6;
    this.week7 = week7;
    this.weekTop = weekTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatiisticsSummaryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatiisticsSummaryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only informs the layout parameters here. Attaching is left to the
    // addView step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_statiistics_summary_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatiisticsSummaryContentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The RecyclerView is checked first; the week labels are looked up only after it is found.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // Each week label is a required child. With week4 missing, the block exits at week4 and
      // week5 to week7 are never searched.
      id = R.id.week1;
      TextView week1 = ViewBindings.findChildViewById(rootView, id);
      if (week1 == null) {
        break missingId;
      }

      id = R.id.week2;
      TextView week2 = ViewBindings.findChildViewById(rootView, id);
      if (week2 == null) {
        break missingId;
      }

      id = R.id.week3;
      TextView week3 = ViewBindings.findChildViewById(rootView, id);
      if (week3 == null) {
        break missingId;
      }

      id = R.id.week4;
      TextView week4 = ViewBindings.findChildViewById(rootView, id);
      if (week4 == null) {
        break missingId;
      }

      id = R.id.week5;
      TextView week5 = ViewBindings.findChildViewById(rootView, id);
      if (week5 == null) {
        break missingId;
      }

      id = R.id.week6;
      TextView week6 = ViewBindings.findChildViewById(rootView, id);
      if (week6 == null) {
        break missingId;
      }

      id = R.id.week7;
      TextView week7 = ViewBindings.findChildViewById(rootView, id);
      if (week7 == null) {
        break missingId;
      }

      // weekTop is looked up last, so it is reported only when all eight earlier children exist.
      id = R.id.week_top;
      LinearLayout weekTop = ViewBindings.findChildViewById(rootView, id);
      if (weekTop == null) {
        break missingId;
      }

      return new ItemStatiisticsSummaryContentBinding((LinearLayout) rootView, rvContent, week1,
          week2, week3, week4, week5, week6, week7, weekTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
