/*
 * Binds the item_overview_statistics_focus layout, a LinearLayout root holding one
 * StatisticalCurve. inflate creates the view tree and passes it to bind. bind looks up that single
 * child under the sc_focus_longer_tendency ID and exposes it as curve, or throws when the ID is
 * absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.graph.StatisticalCurve;

public final class ItemOverviewStatisticsFocusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StatisticalCurve curve;

  public ItemOverviewStatisticsFocusBinding(@NonNull LinearLayout rootView,
      @NonNull StatisticalCurve curve) {
    this.rootView = rootView;
    this.curve = curve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewStatisticsFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewStatisticsFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. The view is attached through addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_overview_statistics_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewStatisticsFocusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so the block either returns after this lookup or exits with id
      // still set to sc_focus_longer_tendency, which the error message then names.
      id = R.id.sc_focus_longer_tendency;
      StatisticalCurve curve = ViewBindings.findChildViewById(rootView, id);
      if (curve == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ItemOverviewStatisticsFocusBinding((LinearLayout) rootView, curve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
