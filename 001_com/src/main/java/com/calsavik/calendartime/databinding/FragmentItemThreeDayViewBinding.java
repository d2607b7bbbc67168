/*
 * Gives typed access to the views of the fragment_item_three_day_view layout, so callers avoid
 * repeated id lookups. The inflate overloads build the tree from that layout and pass its root to
 * bind. bind looks up each required child by id and stops at the first one that is absent,
 * throwing with that id's resource name. When every child is found, it passes all of them to the
 * constructor. The fields rootView and root hold the same ItemWeekViewRootLayout instance.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout;
import com.calsavik.calendartime.widget.weekview.MyScrollView;
import com.calsavik.calendartime.widget.weekview.ThreeDayViewGrid;

public final class FragmentItemThreeDayViewBinding implements ViewBinding {
  @NonNull
  public final ItemWeekViewRootLayout rootView;

  @NonNull
  public final FrameLayout allDayContainer;

  @NonNull
  public final TextView dateDay;

  @NonNull
  public final TextView dateLunar;

  @NonNull
  public final TextView dateWeek;

  @NonNull
  public final RelativeLayout dayEventsColumnsHolder;

  @NonNull
  public final RelativeLayout dayEventsHolder;

  @NonNull
  public final MyScrollView dayEventsScrollview;

  @NonNull
  public final ThreeDayViewGrid dayGridHolder;

  /**
   * Same object as rootView, because bind casts the single root view and stores it in both fields.
   */
  @NonNull
  public final ItemWeekViewRootLayout root;

  @NonNull
  public final LinearLayout topWeekView;

  public FragmentItemThreeDayViewBinding(@NonNull ItemWeekViewRootLayout rootView,
      @NonNull FrameLayout allDayContainer, @NonNull TextView dateDay, @NonNull TextView dateLunar,
      @NonNull TextView dateWeek, @NonNull RelativeLayout dayEventsColumnsHolder,
      @NonNull RelativeLayout dayEventsHolder, @NonNull MyScrollView dayEventsScrollview,
      @NonNull ThreeDayViewGrid dayGridHolder, @NonNull ItemWeekViewRootLayout root,
      @NonNull LinearLayout topWeekView) {
    this.rootView = rootView;
    this.allDayContainer = allDayContainer;
    this.dateDay = dateDay;
    this.dateLunar = dateLunar;
    this.dateWeek = dateWeek;
    this.dayEventsColumnsHolder = dayEventsColumnsHolder;
    this.dayEventsHolder = dayEventsHolder;
    this.dayEventsScrollview = dayEventsScrollview;
    this.dayGridHolder = dayGridHolder;
    this.root = root;
    this.topWeekView = topWeekView;
  }

  @Override
  @NonNull
  public ItemWeekViewRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemThreeDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemThreeDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it. Attaching is done
    // by hand below, because inflating with attach set to true returns the parent rather than the
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_item_three_day_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemThreeDayViewBinding bind(@NonNull View rootView) {
    // Set to each id just before it is searched, so after an early exit it still holds the id of
    // the first view not found.
    int id;
    missingId: {
      id = R.id.allDayContainer;
      // findChildViewById searches below rootView, not rootView itself. For example, if date_lunar
      // is absent, the first two lookups succeed, id is left at R.id.date_lunar, and the exception
      // names that view.
      FrameLayout allDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (allDayContainer == null) {
        break missingId;
      }

      id = R.id.date_day;
      TextView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.date_lunar;
      TextView dateLunar = ViewBindings.findChildViewById(rootView, id);
      if (dateLunar == null) {
        break missingId;
      }

      id = R.id.date_week;
      TextView dateWeek = ViewBindings.findChildViewById(rootView, id);
      if (dateWeek == null) {
        break missingId;
      }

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
      ThreeDayViewGrid dayGridHolder = ViewBindings.findChildViewById(rootView, id);
      if (dayGridHolder == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the layout's root is not
      // an ItemWeekViewRootLayout.
      ItemWeekViewRootLayout root = (ItemWeekViewRootLayout) rootView;

      id = R.id.topWeekView;
      LinearLayout topWeekView = ViewBindings.findChildViewById(rootView, id);
      if (topWeekView == null) {
        break missingId;
      }

      return new FragmentItemThreeDayViewBinding((ItemWeekViewRootLayout) rootView, allDayContainer,
          dateDay, dateLunar, dateWeek, dayEventsColumnsHolder, dayEventsHolder,
          dayEventsScrollview, dayGridHolder, root, topWeekView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
