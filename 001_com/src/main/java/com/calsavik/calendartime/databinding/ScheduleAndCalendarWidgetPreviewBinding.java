/*
 * Holds typed references to the views of the schedule_and_calendar_widget_preview layout, so
 * callers can reach them without repeating id lookups. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or call bind directly on a view tree
 * they already have. bind looks up each required id in a fixed order. It then either builds the
 * object from the found views or throws, naming the first id it could not find. Every field is
 * final and set once in the constructor, so a binding keeps pointing at the same views for its
 * whole life.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleAndCalendarWidgetPreviewBinding implements ViewBinding {
  /**
   * Top of the layout, and the same object getRoot returns; bind gets it by casting its argument,
   * so the layout's top element has to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout birthPreview;

  @NonNull
  public final TextView birthTitle;

  @NonNull
  public final ImageView cutLast;

  @NonNull
  public final ImageView cutNext;

  @NonNull
  public final ImageView dashLine;

  /**
   * A GridView, unlike dayLayout1 below, which is a LinearLayout; both are required, and each is
   * looked up under its own id.
   */
  @NonNull
  public final GridView dayLayout;

  @NonNull
  public final LinearLayout dayLayout1;

  @NonNull
  public final LinearLayout diaryPreview;

  @NonNull
  public final TextView diaryTitle;

  @NonNull
  public final LinearLayout finishScheduleLayout;

  @NonNull
  public final LinearLayout lastDayView;

  @NonNull
  public final TextView month;

  @NonNull
  public final LinearLayout noScheduleLayout;

  @NonNull
  public final LinearLayout openApp;

  /**
   * Not the root itself despite its id rootView1: an ImageView child found by lookup, separate
   * from the root field.
   */
  @NonNull
  public final ImageView rootIcon;

  @NonNull
  public final TextView rowLine;

  @NonNull
  public final ImageView scSetButton;

  @NonNull
  public final ImageView scheduleAddButton;

  @NonNull
  public final ImageView scheduleRefresh;

  /**
   * scheduleState1 to scheduleState4 and scheduleTitle1 to scheduleTitle4 are eight separate
   * required lookups, so removing any one numbered view from the layout makes bind throw.
   */
  @NonNull
  public final ImageView scheduleState1;

  @NonNull
  public final ImageView scheduleState2;

  @NonNull
  public final ImageView scheduleState3;

  @NonNull
  public final ImageView scheduleState4;

  @NonNull
  public final TextView scheduleTitle1;

  @NonNull
  public final TextView scheduleTitle2;

  @NonNull
  public final TextView scheduleTitle3;

  @NonNull
  public final TextView scheduleTitle4;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only stores the views it is given and does no lookup or null check itself; bind is the path
   * that ensures each argument was found under the root before this runs.
   */
  public ScheduleAndCalendarWidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout birthPreview, @NonNull TextView birthTitle, @NonNull ImageView cutLast,
      @NonNull ImageView cutNext, @NonNull ImageView dashLine, @NonNull GridView dayLayout,
      @NonNull LinearLayout dayLayout1, @NonNull LinearLayout diaryPreview,
      @NonNull TextView diaryTitle, @NonNull LinearLayout finishScheduleLayout,
      @NonNull LinearLayout lastDayView, @NonNull TextView month,
      @NonNull LinearLayout noScheduleLayout, @NonNull LinearLayout openApp,
      @NonNull ImageView rootIcon, @NonNull TextView rowLine, @NonNull ImageView scSetButton,
      @NonNull ImageView scheduleAddButton, @NonNull ImageView scheduleRefresh,
      @NonNull ImageView scheduleState1, @NonNull ImageView scheduleState2,
      @NonNull ImageView scheduleState3, @NonNull ImageView scheduleState4,
      @NonNull TextView scheduleTitle1, @NonNull TextView scheduleTitle2,
      @NonNull TextView scheduleTitle3, @NonNull TextView scheduleTitle4,
      @NonNull TextView timeTitle, @NonNull LinearLayout titleLayout) {
    this.root = rootView;
    this.birthPreview = birthPreview;
    this.birthTitle = birthTitle;
    this.cutLast = cutLast;
    this.cutNext = cutNext;
    this.dashLine = dashLine;
    this.dayLayout = dayLayout;
    this.dayLayout1 = dayLayout1;
    this.diaryPreview = diaryPreview;
    this.diaryTitle = diaryTitle;
    this.finishScheduleLayout = finishScheduleLayout;
    this.lastDayView = lastDayView;
    this.month = month;
    this.noScheduleLayout = noScheduleLayout;
    this.openApp = openApp;
    this.rootIcon = rootIcon;
    this.rowLine = rowLine;
    this.scSetButton = scSetButton;
    this.scheduleAddButton = scheduleAddButton;
    this.scheduleRefresh = scheduleRefresh;
    this.scheduleState1 = scheduleState1;
    this.scheduleState2 = scheduleState2;
    this.scheduleState3 = scheduleState3;
    this.scheduleState4 = scheduleState4;
    this.scheduleTitle1 = scheduleTitle1;
    this.scheduleTitle2 = scheduleTitle2;
    this.scheduleTitle3 = scheduleTitle3;
    this.scheduleTitle4 = scheduleTitle4;
    this.timeTitle = timeTitle;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the stored root; getRoot is what the ViewBinding interface exposes to code that holds
   * the binding only by that interface.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ScheduleAndCalendarWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView.
   */
  @NonNull
  public static ScheduleAndCalendarWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // leaves attaching to the next step, so the call returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.schedule_and_calendar_widget_preview, parent, false);
    // Attaching happens before bind, so if bind then throws, the view has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 29 child ids in the order below and stops at the first that is absent. A view with the
   * right id but a different class fails at its assignment with a ClassCastException instead of
   * taking this path.
   */
  @NonNull
  public static ScheduleAndCalendarWidgetPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that, when control breaks out, it still holds the id
    // that just failed. For example, if rowLine is absent, the first fifteen lookups succeed, id
    // is R.id.rowLine, and the message names rowLine.
    missingId: {
      id = R.id.birthPreview;
      LinearLayout birthPreview = ViewBindings.findChildViewById(rootView, id);
      if (birthPreview == null) {
        break missingId;
      }

      id = R.id.birthTitle;
      TextView birthTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthTitle == null) {
        break missingId;
      }

      id = R.id.cutLast;
      ImageView cutLast = ViewBindings.findChildViewById(rootView, id);
      if (cutLast == null) {
        break missingId;
      }

      id = R.id.cutNext;
      ImageView cutNext = ViewBindings.findChildViewById(rootView, id);
      if (cutNext == null) {
        break missingId;
      }

      id = R.id.dashLine;
      ImageView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.dayLayout;
      GridView dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.dayLayout1;
      LinearLayout dayLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout1 == null) {
        break missingId;
      }

      id = R.id.diaryPreview;
      LinearLayout diaryPreview = ViewBindings.findChildViewById(rootView, id);
      if (diaryPreview == null) {
        break missingId;
      }

      id = R.id.diaryTitle;
      TextView diaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (diaryTitle == null) {
        break missingId;
      }

      id = R.id.finishScheduleLayout;
      LinearLayout finishScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishScheduleLayout == null) {
        break missingId;
      }

      id = R.id.lastDayView;
      LinearLayout lastDayView = ViewBindings.findChildViewById(rootView, id);
      if (lastDayView == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The id here is noScheduleLayout_sc, not the field name, so a failure message shows
      // noScheduleLayout_sc.
      id = R.id.noScheduleLayout_sc;
      LinearLayout noScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (noScheduleLayout == null) {
        break missingId;
      }

      // Bound from the id openAPP into the field openApp; error messages use the id spelling.
      id = R.id.openAPP;
      LinearLayout openApp = ViewBindings.findChildViewById(rootView, id);
      if (openApp == null) {
        break missingId;
      }

      // The id rootView1 fills the rootIcon field; it is unrelated to the rootView parameter.
      id = R.id.rootView1;
      ImageView rootIcon = ViewBindings.findChildViewById(rootView, id);
      if (rootIcon == null) {
        break missingId;
      }

      id = R.id.rowLine;
      TextView rowLine = ViewBindings.findChildViewById(rootView, id);
      if (rowLine == null) {
        break missingId;
      }

      // The ids scSet, scheduleAdd_sc and scheduleRefrash below fill scSetButton,
      // scheduleAddButton and scheduleRefresh, so a missing-view message shows the id names.
      id = R.id.scSet;
      ImageView scSetButton = ViewBindings.findChildViewById(rootView, id);
      if (scSetButton == null) {
        break missingId;
      }

      id = R.id.scheduleAdd_sc;
      ImageView scheduleAddButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddButton == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefresh == null) {
        break missingId;
      }

      id = R.id.scheduleState1;
      ImageView scheduleState1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState1 == null) {
        break missingId;
      }

      id = R.id.scheduleState2;
      ImageView scheduleState2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState2 == null) {
        break missingId;
      }

      id = R.id.scheduleState3;
      ImageView scheduleState3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState3 == null) {
        break missingId;
      }

      id = R.id.scheduleState4;
      ImageView scheduleState4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState4 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle1;
      TextView scheduleTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle1 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle2;
      TextView scheduleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle2 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle3;
      TextView scheduleTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle3 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle4;
      TextView scheduleTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle4 == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The root cast happens here, after the
      // children, so a root that is not a FrameLayout raises ClassCastException only once every
      // child was found.
      return new ScheduleAndCalendarWidgetPreviewBinding((FrameLayout) rootView, birthPreview,
          birthTitle, cutLast, cutNext, dashLine, dayLayout, dayLayout1, diaryPreview, diaryTitle,
          finishScheduleLayout, lastDayView, month, noScheduleLayout, openApp, rootIcon, rowLine,
          scSetButton, scheduleAddButton, scheduleRefresh, scheduleState1, scheduleState2,
          scheduleState3, scheduleState4, scheduleTitle1, scheduleTitle2, scheduleTitle3,
          scheduleTitle4, timeTitle, titleLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // example one ending in id/timeTitle when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind's @NonNull result always carries a full set of
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
