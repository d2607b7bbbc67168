/*
 * Holds typed references to the views of the dialog_bottom_calendar_select layout, so callers need
 * no findViewById calls or casts. A caller either inflates the layout with one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by id, wraps the bottomLayout child in its own
 * DialogBottomCancelAndConfirmBinding, and builds the instance through the constructor. Every
 * field is final and set once, so a binding reflects the view tree as it stood when bind ran.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

public final class DialogBottomCalendarSelectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it is
   * given to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a view but a nested binding for the included cancel and confirm bar, created by bind from
   * the child with id bottomLayout.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomLayout;

  @NonNull
  public final FrameLayout flToday;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivYearChange;

  @NonNull
  public final ImageView ivYearLast;

  @NonNull
  public final ImageView ivYearNext;

  @NonNull
  public final LinearLayout llDateTime;

  /**
   * The CalendarView widget from the app's calendarview package, found under the id mCalendarView.
   */
  @NonNull
  public final CalendarView mCalendarView;

  @NonNull
  public final ImageView otherCountryTodayImage;

  @NonNull
  public final FrameLayout rlTool;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYearTime;

  public DialogBottomCalendarSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomLayout, @NonNull FrameLayout flToday,
      @NonNull ImageView ivSchedule, @NonNull ImageView ivYearChange,
      @NonNull ImageView ivYearLast, @NonNull ImageView ivYearNext,
      @NonNull LinearLayout llDateTime, @NonNull CalendarView mCalendarView,
      @NonNull ImageView otherCountryTodayImage, @NonNull FrameLayout rlTool,
      @NonNull TextView tvToday, @NonNull TextView tvYearTime) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.flToday = flToday;
    this.ivSchedule = ivSchedule;
    this.ivYearChange = ivYearChange;
    this.ivYearLast = ivYearLast;
    this.ivYearNext = ivYearNext;
    this.llDateTime = llDateTime;
    this.mCalendarView = mCalendarView;
    this.otherCountryTodayImage = otherCountryTodayImage;
    this.rlTool = rlTool;
    this.tvToday = tvToday;
    this.tvYearTime = tvYearTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static DialogBottomCalendarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCalendarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent without
    // attaching; attaching happens on the next step instead. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_calendar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order. On the first lookup that returns
   * null it leaves the labeled block, turns the id still held in id into its resource name and
   * throws a NullPointerException naming it. The root itself must be a LinearLayout, or the cast
   * in the final step fails.
   */
  @NonNull
  public static DialogBottomCalendarSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, so the code after it runs only when some view is
    // missing, and id then holds that view's id.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Binding the nested layout here means a view missing inside the bottom bar throws from this
      // bind call, naming its own id, before the later ids of this layout are checked.
      DialogBottomCancelAndConfirmBinding binding_bottomLayout = DialogBottomCancelAndConfirmBinding.bind(bottomLayout);

      id = R.id.fl_today;
      FrameLayout flToday = ViewBindings.findChildViewById(rootView, id);
      if (flToday == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.iv_year_change;
      ImageView ivYearChange = ViewBindings.findChildViewById(rootView, id);
      if (ivYearChange == null) {
        break missingId;
      }

      id = R.id.iv_year_last;
      ImageView ivYearLast = ViewBindings.findChildViewById(rootView, id);
      if (ivYearLast == null) {
        break missingId;
      }

      id = R.id.iv_year_next;
      ImageView ivYearNext = ViewBindings.findChildViewById(rootView, id);
      if (ivYearNext == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.mCalendarView;
      CalendarView mCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarView == null) {
        break missingId;
      }

      id = R.id.otherCountryTodayImage;
      ImageView otherCountryTodayImage = ViewBindings.findChildViewById(rootView, id);
      if (otherCountryTodayImage == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      FrameLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_year_time;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the constructor stores the references
      // without further checks.
      return new DialogBottomCalendarSelectBinding((LinearLayout) rootView, binding_bottomLayout,
          flToday, ivSchedule, ivYearChange, ivYearLast, ivYearNext, llDateTime, mCalendarView,
          otherCountryTodayImage, rlTool, tvToday, tvYearTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tv_year_time is reported by that entry name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
