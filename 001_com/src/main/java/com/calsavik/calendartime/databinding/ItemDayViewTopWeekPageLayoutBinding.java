/*
 * Binds a week row made of seven day cells, each wrapped in its own
 * ItemDayViewTopWeekContentLayoutBinding. bind finds day1 through day7 in order and binds each
 * cell as soon as it is found, so the nested bind runs before the next slot is searched. The first
 * absent slot ID, or an absent ID inside a cell, ends binding with a NullPointerException. The
 * inflate overloads create the tree and route it through bind, and the constructor stores the
 * results without checks.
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

/**
 * A view binding for item_day_view_top_week_page_layout.xml
 */
public final class ItemDayViewTopWeekPageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Each dayN field wraps the view found under R.id.dayN, and the fields are filled in that order
   * from day1 to day7.
   */
  @NonNull
  public final ItemDayViewTopWeekContentLayoutBinding day1;

  @NonNull
  public final ItemDayViewTopWeekContentLayoutBinding day2;

  @NonNull
  public final ItemDayViewTopWeekContentLayoutBinding day3;

  @NonNull
  public final ItemDayViewTopWeekContentLayoutBinding day4;

  @NonNull
  public final ItemDayViewTopWeekContentLayoutBinding day5;

  @NonNull
  public final ItemDayViewTopWeekContentLayoutBinding day6;

  @NonNull
  public final ItemDayViewTopWeekContentLayoutBinding day7;

  /**
   * Same object as rootLayout; both come from the one root view.
   */
  @NonNull
  public final LinearLayout rootAlias;

  public ItemDayViewTopWeekPageLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull ItemDayViewTopWeekContentLayoutBinding day1,
      @NonNull ItemDayViewTopWeekContentLayoutBinding day2,
      @NonNull ItemDayViewTopWeekContentLayoutBinding day3,
      @NonNull ItemDayViewTopWeekContentLayoutBinding day4,
      @NonNull ItemDayViewTopWeekContentLayoutBinding day5,
      @NonNull ItemDayViewTopWeekContentLayoutBinding day6,
      @NonNull ItemDayViewTopWeekContentLayoutBinding day7, @NonNull LinearLayout rootAlias) {
    this.rootLayout = rootLayout;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDayViewTopWeekPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so that the error after the block names the slot that
    // was not found. If day4 is missing, days 1 to 3 are already bound but discarded, and the
    // message names day4.
    missingId: {
      id = R.id.day1;
      View day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }
      // The nested bind casts the slot to LinearLayout and needs its three text views. It can
      // therefore throw its own NullPointerException naming an inner ID such as tv_item_week_day
      // instead of a day slot.
      ItemDayViewTopWeekContentLayoutBinding binding_day1 = ItemDayViewTopWeekContentLayoutBinding.bind(day1);

      id = R.id.day2;
      View day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }
      ItemDayViewTopWeekContentLayoutBinding binding_day2 = ItemDayViewTopWeekContentLayoutBinding.bind(day2);

      id = R.id.day3;
      View day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }
      ItemDayViewTopWeekContentLayoutBinding binding_day3 = ItemDayViewTopWeekContentLayoutBinding.bind(day3);

      id = R.id.day4;
      View day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }
      ItemDayViewTopWeekContentLayoutBinding binding_day4 = ItemDayViewTopWeekContentLayoutBinding.bind(day4);

      id = R.id.day5;
      View day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }
      ItemDayViewTopWeekContentLayoutBinding binding_day5 = ItemDayViewTopWeekContentLayoutBinding.bind(day5);

      id = R.id.day6;
      View day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }
      ItemDayViewTopWeekContentLayoutBinding binding_day6 = ItemDayViewTopWeekContentLayoutBinding.bind(day6);

      id = R.id.day7;
      View day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }
      ItemDayViewTopWeekContentLayoutBinding binding_day7 = ItemDayViewTopWeekContentLayoutBinding.bind(day7);

      // Unlike the day cell binding, this root cast comes after all lookups, so a root that is not
      // a LinearLayout fails only once all seven cells have bound.
      LinearLayout rootAlias = (LinearLayout) rootView;

      return new ItemDayViewTopWeekPageLayoutBinding((LinearLayout) rootView, binding_day1,
          binding_day2, binding_day3, binding_day4, binding_day5, binding_day6, binding_day7,
          rootAlias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDayViewTopWeekPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayViewTopWeekPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent only contributes layout params; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_day_view_top_week_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
