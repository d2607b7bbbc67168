/*
 * Gives typed access to the views of the fragment_item_week_view layout. Besides the weekly grid,
 * letters row, top view and scrolling event columns, it holds an all-day area: a
 * MaxHeightScrollView wrapping a LinearLayout. inflate turns the layout into views and hands the
 * root to bind. bind finds every required child, stores it in a final field through the
 * constructor, and throws naming the first id it cannot find. Nothing in the class changes after
 * construction.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout;
import com.calsavik.calendartime.widget.weekview.MaxHeightScrollView;
import com.calsavik.calendartime.widget.weekview.MyScrollView;
import com.calsavik.calendartime.widget.weekview.WeeklyTopView;
import com.calsavik.calendartime.widget.weekview.WeeklyViewGrid;

public final class FragmentItemWeekViewBinding implements ViewBinding {
  @NonNull
  public final ItemWeekViewRootLayout rootView;

  @NonNull
  public final MaxHeightScrollView allDayEventScroll;

  @NonNull
  public final LinearLayout weekAllDayHolder;

  @NonNull
  public final LinearLayout weekEventsColumnsHolder;

  @NonNull
  public final RelativeLayout weekEventsHolder;

  @NonNull
  public final MyScrollView weekEventsScrollview;

  /**
   * Holds the same ItemWeekViewRootLayout instance as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ItemWeekViewRootLayout root;

  @NonNull
  public final WeeklyViewGrid weekHorizontalGridHolder;

  @NonNull
  public final LinearLayout weekLettersHolder;

  @NonNull
  public final WeeklyTopView weekTopHolder;

  public FragmentItemWeekViewBinding(@NonNull ItemWeekViewRootLayout rootView,
      @NonNull MaxHeightScrollView allDayEventScroll, @NonNull LinearLayout weekAllDayHolder,
      @NonNull LinearLayout weekEventsColumnsHolder, @NonNull RelativeLayout weekEventsHolder,
      @NonNull MyScrollView weekEventsScrollview, @NonNull ItemWeekViewRootLayout root,
      @NonNull WeeklyViewGrid weekHorizontalGridHolder, @NonNull LinearLayout weekLettersHolder,
      @NonNull WeeklyTopView weekTopHolder) {
    this.rootView = rootView;
    this.allDayEventScroll = allDayEventScroll;
    this.weekAllDayHolder = weekAllDayHolder;
    this.weekEventsColumnsHolder = weekEventsColumnsHolder;
    this.weekEventsHolder = weekEventsHolder;
    this.weekEventsScrollview = weekEventsScrollview;
    this.root = root;
    this.weekHorizontalGridHolder = weekHorizontalGridHolder;
    this.weekLettersHolder = weekLettersHolder;
    this.weekTopHolder = weekTopHolder;
  }

  @Override
  @NonNull
  public ItemWeekViewRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters. Attaching with the inflater would make
    // it return the parent rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_item_week_view, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, because addView is
    // called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemWeekViewBinding bind(@NonNull View rootView) {
    // Each assignment below happens just before its lookup. On failure, the variable therefore
    // still names the view that could not be found.
    int id;
    // The labeled block gives a single exit for every missing view. Each failed lookup breaks out
    // to the throw after the block.
    missingId: {
      id = R.id.allDayEventScroll;
      // Lookups search the views below rootView in the order the fields are declared. The first
      // absent one ends the search, and later ones are not checked.
      MaxHeightScrollView allDayEventScroll = ViewBindings.findChildViewById(rootView, id);
      if (allDayEventScroll == null) {
        break missingId;
      }

      id = R.id.week_all_day_holder;
      LinearLayout weekAllDayHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekAllDayHolder == null) {
        break missingId;
      }

      id = R.id.week_events_columns_holder;
      LinearLayout weekEventsColumnsHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekEventsColumnsHolder == null) {
        break missingId;
      }

      id = R.id.week_events_holder;
      RelativeLayout weekEventsHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekEventsHolder == null) {
        break missingId;
      }

      id = R.id.week_events_scrollview;
      MyScrollView weekEventsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (weekEventsScrollview == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A layout whose root is not an
      // ItemWeekViewRootLayout fails here with a ClassCastException, not with the missing-view
      // message.
      ItemWeekViewRootLayout root = (ItemWeekViewRootLayout) rootView;

      id = R.id.week_horizontal_grid_holder;
      WeeklyViewGrid weekHorizontalGridHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekHorizontalGridHolder == null) {
        break missingId;
      }

      id = R.id.week_letters_holder;
      LinearLayout weekLettersHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekLettersHolder == null) {
        break missingId;
      }

      id = R.id.week_top_holder;
      WeeklyTopView weekTopHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekTopHolder == null) {
        break missingId;
      }

      return new FragmentItemWeekViewBinding((ItemWeekViewRootLayout) rootView, allDayEventScroll,
          weekAllDayHolder, weekEventsColumnsHolder, weekEventsHolder, weekEventsScrollview, root,
          weekHorizontalGridHolder, weekLettersHolder, weekTopHolder);
    }
    // Example: if allDayEventScroll is absent, the first lookup fails, id stays at
    // R.id.allDayEventScroll, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
