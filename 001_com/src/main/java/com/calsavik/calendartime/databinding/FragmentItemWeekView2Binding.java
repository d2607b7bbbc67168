/*
 * Gives typed access to the views of the fragment_item_week_view2 layout, including a
 * MaxHeightRecyView at the top, the weekly grid, and the scrolling events area. Both inflate
 * overloads end in bind. bind checks the required children one by one in a fixed order and builds
 * the object only when all of them exist. If one is missing, it throws a NullPointerException
 * carrying the resource name of the first missing id. The root layout is exposed both through
 * getRoot and through the root field.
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
import com.calsavik.calendartime.widget.weekview.MaxHeightRecyView;
import com.calsavik.calendartime.widget.weekview.MyScrollView;
import com.calsavik.calendartime.widget.weekview.WeeklyTopView;
import com.calsavik.calendartime.widget.weekview.WeeklyViewGrid;

public final class FragmentItemWeekView2Binding implements ViewBinding {
  @NonNull
  public final ItemWeekViewRootLayout rootView;

  @NonNull
  public final MaxHeightRecyView recyTop;

  @NonNull
  public final LinearLayout weekEventsColumnsHolder;

  @NonNull
  public final RelativeLayout weekEventsHolder;

  @NonNull
  public final MyScrollView weekEventsScrollview;

  /**
   * Refers to the same view as rootView. There is no separate lookup for it.
   */
  @NonNull
  public final ItemWeekViewRootLayout root;

  @NonNull
  public final WeeklyViewGrid weekHorizontalGridHolder;

  @NonNull
  public final LinearLayout weekLettersHolder;

  @NonNull
  public final WeeklyTopView weekTopHolder;

  public FragmentItemWeekView2Binding(@NonNull ItemWeekViewRootLayout rootView,
      @NonNull MaxHeightRecyView recyTop, @NonNull LinearLayout weekEventsColumnsHolder,
      @NonNull RelativeLayout weekEventsHolder, @NonNull MyScrollView weekEventsScrollview,
      @NonNull ItemWeekViewRootLayout root, @NonNull WeeklyViewGrid weekHorizontalGridHolder,
      @NonNull LinearLayout weekLettersHolder, @NonNull WeeklyTopView weekTopHolder) {
    this.rootView = rootView;
    this.recyTop = recyTop;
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
  public static FragmentItemWeekView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemWeekView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout parameters be built for that
    // parent type while still returning the root view itself.
    View root = inflater.inflate(R.layout.fragment_item_week_view2, parent, false);
    // Attaching happens only after the whole tree is inflated. A null parent here with
    // attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemWeekView2Binding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the code after the labeled block can report which view was
    // missing.
    int id;
    // A break leaves this block and skips the constructor call. The block itself always returns
    // when it completes.
    missingId: {
      id = R.id.recy_top;
      MaxHeightRecyView recyTop = ViewBindings.findChildViewById(rootView, id);
      if (recyTop == null) {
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

      // Cast rather than searched for, since the root is the view passed in. The cast fails if the
      // layout root is another type.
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

      // The constructor does no checks of its own. It relies on bind having already found every
      // view.
      return new FragmentItemWeekView2Binding((ItemWeekViewRootLayout) rootView, recyTop,
          weekEventsColumnsHolder, weekEventsHolder, weekEventsScrollview, root,
          weekHorizontalGridHolder, weekLettersHolder, weekTopHolder);
    }
    // Example: if week_letters_holder is absent, id still equals R.id.week_letters_holder here,
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
