/*
 * Binds the label schedule layout: a LinearLayout root holding a SmartRefreshLayout and a
 * RecyclerView. The inflate overloads pass the inflated root to bind, which looks the two children
 * up in a fixed order and builds the binding only when both exist.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;

public final class LayoutFragmentItemLabelScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout enterRefreshLabel;

  @NonNull
  public final RecyclerView labelScheduleRecycler;

  public LayoutFragmentItemLabelScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout enterRefreshLabel,
      @NonNull RecyclerView labelScheduleRecycler) {
    this.rootView = rootView;
    this.enterRefreshLabel = enterRefreshLabel;
    this.labelScheduleRecycler = labelScheduleRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentItemLabelScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentItemLabelScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_item_label_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentItemLabelScheduleBinding bind(@NonNull View rootView) {
    // id records the last id tried, so after a break it names the view that was missing. Because
    // the checks run in order, only the first absent view is reported.
    int id;
    missingId: {
      id = R.id.enter_refresh_label;
      SmartRefreshLayout enterRefreshLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterRefreshLabel == null) {
        break missingId;
      }

      id = R.id.label_schedule_recycler;
      RecyclerView labelScheduleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (labelScheduleRecycler == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new LayoutFragmentItemLabelScheduleBinding((LinearLayout) rootView, enterRefreshLabel,
          labelScheduleRecycler);
    }
    // Reached only through a break. Turning the id into its resource name makes the message
    // readable, so a layout that lacks label_schedule_recycler reports that name rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
