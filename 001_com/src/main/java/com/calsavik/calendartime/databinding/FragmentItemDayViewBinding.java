/*
 * Binds the single-day schedule page, rooted at the app's ItemWeekViewRootLayout, to typed
 * references for its event column and event holders, scroll view, hour grid, top list and a
 * placeholder text. inflate inflates the layout and passes the root to bind, which resolves each
 * child by id, casts the root midway, and throws naming the first missing view. As with the week
 * page, rootView and rootContainer end up as one object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout;
import com.calsavik.calendartime.widget.weekview.DayViewGrid;
import com.calsavik.calendartime.widget.weekview.MaxHeightRecyView;
import com.calsavik.calendartime.widget.weekview.MyScrollView;

public final class FragmentItemDayViewBinding implements ViewBinding {
  @NonNull
  public final ItemWeekViewRootLayout rootView;

  @NonNull
  public final RelativeLayout dayEventsColumnsHolder;

  @NonNull
  public final RelativeLayout dayEventsHolder;

  @NonNull
  public final MyScrollView dayEventsScrollview;

  @NonNull
  public final DayViewGrid dayGridHolder;

  /**
   * The same instance as rootView; bind passes its one cast root for both.
   */
  @NonNull
  public final ItemWeekViewRootLayout rootContainer;

  /**
   * MaxHeightRecyView is the app's own widget class; only its type is relied on here.
   */
  @NonNull
  public final MaxHeightRecyView recyTop;

  @NonNull
  public final TextView topWeekViewPlaceHolder;

  /**
   * rootView and rootContainer are separate parameters, but bind supplies one object for both.
   */
  public FragmentItemDayViewBinding(@NonNull ItemWeekViewRootLayout rootView,
      @NonNull RelativeLayout dayEventsColumnsHolder, @NonNull RelativeLayout dayEventsHolder,
      @NonNull MyScrollView dayEventsScrollview, @NonNull DayViewGrid dayGridHolder,
      @NonNull ItemWeekViewRootLayout rootContainer, @NonNull MaxHeightRecyView recyTop,
      @NonNull TextView topWeekViewPlaceHolder) {
    this.rootView = rootView;
    this.dayEventsColumnsHolder = dayEventsColumnsHolder;
    this.dayEventsHolder = dayEventsHolder;
    this.dayEventsScrollview = dayEventsScrollview;
    this.dayGridHolder = dayGridHolder;
    this.rootContainer = rootContainer;
    this.recyTop = recyTop;
    this.topWeekViewPlaceHolder = topWeekViewPlaceHolder;
  }

  @Override
  @NonNull
  public ItemWeekViewRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind to cast; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup's result is cast to its declared type on assignment, so a view with the right
      // id but wrong class throws ClassCastException here instead of being reported as missing.
      id = R.id.day_events_columns_holder;
      RelativeLayout dayEventsColumnsHolder = ViewBindings.findChildViewById(rootView, id);
      if (dayEventsColumnsHolder == null) {
        break missingId;
      }

      id = R.id.day_events_holder;
      RelativeLayout dayEventsHolder = ViewBindings.findChildViewById(rootView, id);
      if (dayEventsHolder == null) {
        break missingId;
      }

      id = R.id.day_events_scrollview;
      MyScrollView dayEventsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dayEventsScrollview == null) {
        break missingId;
      }

      id = R.id.day_grid_holder;
      DayViewGrid dayGridHolder = ViewBindings.findChildViewById(rootView, id);
      if (dayGridHolder == null) {
        break missingId;
      }

      // The cast comes before the recy_top and top_week_view_place_holder lookups, so a wrongly
      // typed root throws ClassCastException even when those views are also absent.
      ItemWeekViewRootLayout rootView_ = (ItemWeekViewRootLayout) rootView;

      id = R.id.recy_top;
      MaxHeightRecyView recyTop = ViewBindings.findChildViewById(rootView, id);
      if (recyTop == null) {
        break missingId;
      }

      id = R.id.top_week_view_place_holder;
      TextView topWeekViewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (topWeekViewPlaceHolder == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both rootView and rootContainer with the same root.
      return new FragmentItemDayViewBinding(rootView_,
          dayEventsColumnsHolder, dayEventsHolder, dayEventsScrollview, dayGridHolder,
          rootView_, recyTop, topWeekViewPlaceHolder);
    }
    // id still holds the lookup that failed, so a missing recy_top is reported with a name ending
    // in :id/recy_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
