/*
 * Binds the weekly class schedule page, whose root is the app's ItemWeekViewRootLayout, to typed
 * references for its scroll view, grid, column and event holders, top bar view, day letters row
 * and empty-state views. inflate inflates the layout and hands the root to bind, which resolves
 * each child by id, casts the root partway through, and throws naming the first view not found.
 * The root appears in two fields, rootView and rootContainer, which bind fills with the same
 * object.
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
import com.calsavik.calendartime.ui.class_schedule.WeeklyViewGrid;
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout;
import com.calsavik.calendartime.widget.RoundRectLayout;
import com.calsavik.calendartime.widget.weekview.MyScrollView;
import com.calsavik.calendartime.widget.weekview.WeeklyTopView;

public final class FragmentItemClassScheduleViewBinding implements ViewBinding {
  /**
   * Same instance as rootContainer; both come from the one root passed to bind.
   */
  @NonNull
  public final ItemWeekViewRootLayout rootView;

  /**
   * RoundRectLayout is the app's own widget class; only its type is relied on here.
   */
  @NonNull
  public final RoundRectLayout aiImportEmptyBtn;

  @NonNull
  public final LinearLayout llEmptyClass;

  @NonNull
  public final MyScrollView myScrollview;

  @NonNull
  public final LinearLayout scheduleClassEventsColumnsHolder;

  /**
   * WeeklyViewGrid comes from the class schedule UI package, not the weekview widget package used
   * by the scroll and top views.
   */
  @NonNull
  public final WeeklyViewGrid scheduleClassHorizontalGridHolder;

  @NonNull
  public final LinearLayout showAddViewLayout;

  @NonNull
  public final RelativeLayout weekEventsHolder;

  /**
   * Holds the very same object as rootView, since the layout root carries this id; either field
   * may be used.
   */
  @NonNull
  public final ItemWeekViewRootLayout rootContainer;

  @NonNull
  public final LinearLayout weekLettersHolder;

  @NonNull
  public final WeeklyTopView weekTopHolder;

  /**
   * rootView and rootContainer are separate parameters, but bind passes one object for both.
   */
  public FragmentItemClassScheduleViewBinding(@NonNull ItemWeekViewRootLayout rootView,
      @NonNull RoundRectLayout aiImportEmptyBtn, @NonNull LinearLayout llEmptyClass,
      @NonNull MyScrollView myScrollview,
      @NonNull LinearLayout scheduleClassEventsColumnsHolder,
      @NonNull WeeklyViewGrid scheduleClassHorizontalGridHolder,
      @NonNull LinearLayout showAddViewLayout, @NonNull RelativeLayout weekEventsHolder,
      @NonNull ItemWeekViewRootLayout rootContainer, @NonNull LinearLayout weekLettersHolder,
      @NonNull WeeklyTopView weekTopHolder) {
    this.rootView = rootView;
    this.aiImportEmptyBtn = aiImportEmptyBtn;
    this.llEmptyClass = llEmptyClass;
    this.myScrollview = myScrollview;
    this.scheduleClassEventsColumnsHolder = scheduleClassEventsColumnsHolder;
    this.scheduleClassHorizontalGridHolder = scheduleClassHorizontalGridHolder;
    this.showAddViewLayout = showAddViewLayout;
    this.weekEventsHolder = weekEventsHolder;
    this.rootContainer = rootContainer;
    this.weekLettersHolder = weekLettersHolder;
    this.weekTopHolder = weekTopHolder;
  }

  @Override
  @NonNull
  public ItemWeekViewRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemClassScheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemClassScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, which bind must cast to
    // ItemWeekViewRootLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_class_schedule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemClassScheduleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first null breaks out to the throw, so later ids are
      // not checked once one is missing.
      id = R.id.ai_import_empty_btn;
      RoundRectLayout aiImportEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiImportEmptyBtn == null) {
        break missingId;
      }

      id = R.id.ll_empty_class;
      LinearLayout llEmptyClass = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyClass == null) {
        break missingId;
      }

      // The found view is cast to MyScrollView on assignment, so a view with this id but another
      // class throws ClassCastException.
      id = R.id.myScrollview;
      MyScrollView myScrollview = ViewBindings.findChildViewById(rootView, id);
      if (myScrollview == null) {
        break missingId;
      }

      id = R.id.schedule_class_events_columns_holder;
      LinearLayout scheduleClassEventsColumnsHolder = ViewBindings.findChildViewById(rootView, id);
      if (scheduleClassEventsColumnsHolder == null) {
        break missingId;
      }

      id = R.id.schedule_class_horizontal_grid_holder;
      WeeklyViewGrid scheduleClassHorizontalGridHolder = ViewBindings.findChildViewById(rootView, id);
      if (scheduleClassHorizontalGridHolder == null) {
        break missingId;
      }

      id = R.id.showAddViewLayout;
      LinearLayout showAddViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (showAddViewLayout == null) {
        break missingId;
      }

      id = R.id.week_events_holder;
      RelativeLayout weekEventsHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekEventsHolder == null) {
        break missingId;
      }

      // The root is cast before the last two lookups, so a root of the wrong type throws
      // ClassCastException even if those two views are also missing.
      ItemWeekViewRootLayout rootView_ = (ItemWeekViewRootLayout) rootView;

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

      // rootView_ fills rootView and the same root, cast again, fills rootContainer, so both
      // fields hold one instance.
      return new FragmentItemClassScheduleViewBinding(rootView_, aiImportEmptyBtn, llEmptyClass,
          myScrollview, scheduleClassEventsColumnsHolder, scheduleClassHorizontalGridHolder,
          showAddViewLayout, weekEventsHolder, (ItemWeekViewRootLayout) rootView, weekLettersHolder,
          weekTopHolder);
    }
    // id holds the failed lookup; a missing week_top_holder, for example, is reported with a name
    // ending in :id/week_top_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
