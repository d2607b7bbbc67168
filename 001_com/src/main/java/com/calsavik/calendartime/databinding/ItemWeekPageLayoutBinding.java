/*
 * Binds R.layout.item_week_page_layout, a LinearLayout root containing seven day views, each of
 * which is itself bound as an ItemWeekContentLayoutBinding. bind finds day1 to day7 by id in order
 * and binds each one's subtree as soon as it is found. It then returns a binding holding the seven
 * nested bindings plus the root. A missing day view, or a missing view inside any day, ends
 * binding with a NullPointerException.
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

public final class ItemWeekPageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each dayN holds the nested binding built from the view with id R.id.dayN, so a caller reaches
   * a day's children directly, for example day3.tvItemWeekTitle.
   */
  @NonNull
  public final ItemWeekContentLayoutBinding day1;

  @NonNull
  public final ItemWeekContentLayoutBinding day2;

  @NonNull
  public final ItemWeekContentLayoutBinding day3;

  @NonNull
  public final ItemWeekContentLayoutBinding day4;

  @NonNull
  public final ItemWeekContentLayoutBinding day5;

  @NonNull
  public final ItemWeekContentLayoutBinding day6;

  @NonNull
  public final ItemWeekContentLayoutBinding day7;

  @NonNull
  public final LinearLayout weekContainerLl;

  public ItemWeekPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ItemWeekContentLayoutBinding day1, @NonNull ItemWeekContentLayoutBinding day2,
      @NonNull ItemWeekContentLayoutBinding day3, @NonNull ItemWeekContentLayoutBinding day4,
      @NonNull ItemWeekContentLayoutBinding day5, @NonNull ItemWeekContentLayoutBinding day6,
      @NonNull ItemWeekContentLayoutBinding day7, @NonNull LinearLayout weekContainerLl) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.weekContainerLl = weekContainerLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; a true attachToParent needs a non-null
    // parent for the explicit addView.
    View root = inflater.inflate(R.layout.item_week_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekPageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For each day, the id is set, the view is found, and its nested bind is called before the
    // next day is looked up, so failures surface in day order.
    missingId: {
      id = R.id.day1;
      View day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }
      // The nested bind throws on its own, naming the inner id rather than day1. If day1 exists
      // but lacks tv_item_week_title, the message names tv_item_week_title, and day2 to day7 are
      // never looked up.
      ItemWeekContentLayoutBinding binding_day1 = ItemWeekContentLayoutBinding.bind(day1);

      id = R.id.day2;
      View day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }
      ItemWeekContentLayoutBinding binding_day2 = ItemWeekContentLayoutBinding.bind(day2);

      id = R.id.day3;
      View day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }
      ItemWeekContentLayoutBinding binding_day3 = ItemWeekContentLayoutBinding.bind(day3);

      id = R.id.day4;
      View day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }
      ItemWeekContentLayoutBinding binding_day4 = ItemWeekContentLayoutBinding.bind(day4);

      id = R.id.day5;
      View day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }
      ItemWeekContentLayoutBinding binding_day5 = ItemWeekContentLayoutBinding.bind(day5);

      id = R.id.day6;
      View day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }
      ItemWeekContentLayoutBinding binding_day6 = ItemWeekContentLayoutBinding.bind(day6);

      id = R.id.day7;
      View day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }
      ItemWeekContentLayoutBinding binding_day7 = ItemWeekContentLayoutBinding.bind(day7);

      // weekContainerLl is the root itself, so it and rootView refer to the same LinearLayout.
      LinearLayout weekContainerLl = (LinearLayout) rootView;

      return new ItemWeekPageLayoutBinding((LinearLayout) rootView, binding_day1, binding_day2,
          binding_day3, binding_day4, binding_day5, binding_day6, binding_day7, weekContainerLl);
    }
    // This is reached only when a day view itself is absent. id then holds that day's id, for
    // example day5 if day1 to day4 were found and bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
