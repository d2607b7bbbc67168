/*
 * Holds typed references to the views of the schedule_and_calendar_widget layout, which is rooted
 * at a LinearLayout and has twenty-three child views, among them a GridView and a ListView. Both
 * inflate overloads end in bind. bind resolves each child by id in a fixed order and builds the
 * binding only when all of them are present. Otherwise it throws an exception naming the first
 * absent id. Because every field is final and assigned once in the constructor, an instance always
 * reflects the tree bind was given and cannot be pointed at another.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleAndCalendarWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView cutLast;

  @NonNull
  public final ImageView cutNext;

  @NonNull
  public final ImageView dashLine;

  /**
   * A GridView, while the similarly named dayLayout1 below is a LinearLayout; code using these two
   * must not mix up their types.
   */
  @NonNull
  public final GridView dayLayout;

  @NonNull
  public final LinearLayout dayLayout1;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout finishScheduleLayout224;

  /**
   * Filled from the id mFlRootSchedule, not flRootSchedule, so the layout uses the prefixed name.
   */
  @NonNull
  public final FrameLayout flRootSchedule;

  @NonNull
  public final TextView month;

  /**
   * Filled from the id noScheduleLayout_sc; scheduleAddSc and scheduleListSc likewise come from
   * ids ending in _sc.
   */
  @NonNull
  public final LinearLayout noScheduleLayoutSc;

  @NonNull
  public final RelativeLayout notUseLayout;

  /**
   * Filled from the id openAPP, whose capitalization differs from the field name; here it is a
   * LinearLayout, not a TextView like openVip.
   */
  @NonNull
  public final LinearLayout openApp;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final TextView rowLine;

  @NonNull
  public final ImageView scSet;

  @NonNull
  public final ImageView scheduleAddSc;

  @NonNull
  public final ListView scheduleListSc;

  @NonNull
  public final ImageView scheduleRefrash;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Stores the views exactly as given and checks nothing, so only bind guarantees that all
   * twenty-three child views really came from the layout.
   */
  public ScheduleAndCalendarWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addIcon, @NonNull ImageView cutLast, @NonNull ImageView cutNext,
      @NonNull ImageView dashLine, @NonNull GridView dayLayout, @NonNull LinearLayout dayLayout1,
      @NonNull TextView emptyText, @NonNull LinearLayout finishScheduleLayout224,
      @NonNull FrameLayout flRootSchedule, @NonNull TextView month,
      @NonNull LinearLayout noScheduleLayoutSc, @NonNull RelativeLayout notUseLayout,
      @NonNull LinearLayout openApp, @NonNull TextView openVip, @NonNull ImageView rootImage,
      @NonNull TextView rowLine, @NonNull ImageView scSet, @NonNull ImageView scheduleAddSc,
      @NonNull ListView scheduleListSc, @NonNull ImageView scheduleRefrash,
      @NonNull TextView timeTitle, @NonNull TextView tipText, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.cutLast = cutLast;
    this.cutNext = cutNext;
    this.dashLine = dashLine;
    this.dayLayout = dayLayout;
    this.dayLayout1 = dayLayout1;
    this.emptyText = emptyText;
    this.finishScheduleLayout224 = finishScheduleLayout224;
    this.flRootSchedule = flRootSchedule;
    this.month = month;
    this.noScheduleLayoutSc = noScheduleLayoutSc;
    this.notUseLayout = notUseLayout;
    this.openApp = openApp;
    this.openVip = openVip;
    this.rootImage = rootImage;
    this.rowLine = rowLine;
    this.scSet = scSet;
    this.scheduleAddSc = scheduleAddSc;
    this.scheduleListSc = scheduleListSc;
    this.scheduleRefrash = scheduleRefrash;
    this.timeTitle = timeTitle;
    this.tipText = tipText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This root LinearLayout is the view to place into a container when inflate ran without
    // attaching.
    return rootView;
  }

  @NonNull
  public static ScheduleAndCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleAndCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attach stays false. With true, inflate would
    // return the parent rather than the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.schedule_and_calendar_widget, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException; the one-argument
    // overload avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleAndCalendarWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.addIcon;
      // findChildViewById looks only among the views below rootView, so the root itself can never
      // satisfy one of these ids.
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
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
      // The result is cast to the local variable's type. If the layout changes this view to
      // another class, bind fails with a ClassCastException instead of the missing-view exception.
      GridView dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.dayLayout1;
      LinearLayout dayLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout1 == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.finishScheduleLayout224;
      LinearLayout finishScheduleLayout224 = ViewBindings.findChildViewById(rootView, id);
      if (finishScheduleLayout224 == null) {
        break missingId;
      }

      id = R.id.mFlRootSchedule;
      FrameLayout flRootSchedule = ViewBindings.findChildViewById(rootView, id);
      if (flRootSchedule == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The layout id uses an underscore while the field is camel case, so the two names must be
      // kept in step when either is renamed.
      id = R.id.noScheduleLayout_sc;
      LinearLayout noScheduleLayoutSc = ViewBindings.findChildViewById(rootView, id);
      if (noScheduleLayoutSc == null) {
        break missingId;
      }

      id = R.id.notUseLayout;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      // The id is openAPP; a lookup under openApp would be a different resource.
      id = R.id.openAPP;
      LinearLayout openApp = ViewBindings.findChildViewById(rootView, id);
      if (openApp == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.rowLine;
      TextView rowLine = ViewBindings.findChildViewById(rootView, id);
      if (rowLine == null) {
        break missingId;
      }

      id = R.id.scSet;
      ImageView scSet = ViewBindings.findChildViewById(rootView, id);
      if (scSet == null) {
        break missingId;
      }

      id = R.id.scheduleAdd_sc;
      ImageView scheduleAddSc = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddSc == null) {
        break missingId;
      }

      id = R.id.scheduleList_sc;
      ListView scheduleListSc = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListSc == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefrash = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrash == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeeded. A layout whose root is not a
      // LinearLayout fails this cast with ClassCastException.
      return new ScheduleAndCalendarWidgetBinding((LinearLayout) rootView, addIcon, cutLast,
          cutNext, dashLine, dayLayout, dayLayout1, emptyText, finishScheduleLayout224,
          flRootSchedule, month, noScheduleLayoutSc, notUseLayout, openApp, openVip, rootImage,
          rowLine, scSet, scheduleAddSc, scheduleListSc, scheduleRefrash, timeTitle, tipText,
          titleLayout);
    }
    // Turns the numeric id left in id into its full package:type/entry name. For example, if
    // cutNext was the first view not found, the message ends in id/cutNext.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind either return a complete binding
    // or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
