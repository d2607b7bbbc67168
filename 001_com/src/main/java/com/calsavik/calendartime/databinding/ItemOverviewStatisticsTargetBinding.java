/*
 * Binds the item_overview_statistics_target layout, a LinearLayout root holding one RecyclerView.
 * inflate creates the view tree and routes it through bind. bind finds the RecyclerView under the
 * targetRecy ID and exposes it as targetRecycler, or throws a NullPointerException naming
 * targetRecy when it is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemOverviewStatisticsTargetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView targetRecycler;

  public ItemOverviewStatisticsTargetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView targetRecycler) {
    this.rootView = rootView;
    this.targetRecycler = targetRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewStatisticsTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewStatisticsTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters without attaching the view. A true attachToParent
    // then adds the view through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_overview_statistics_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewStatisticsTargetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so id can only name targetRecy if the block exits early.
      id = R.id.targetRecy;
      RecyclerView targetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (targetRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ItemOverviewStatisticsTargetBinding((LinearLayout) rootView, targetRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
