/*
 * Maps the dialog_schedule_list_change_time layout to typed fields: four LinearLayout options and
 * a dismiss TextView. bind looks them up in the order dismiss, showTimeDialog, toTodo, today,
 * tomorrow. It passes them to the constructor in that same order, which differs from the order the
 * fields are declared. Any absent ID stops binding with a NullPointerException naming that ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogScheduleListChangeTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 今日
   */
  @NonNull
  public final LinearLayout todayLayout;

  /**
   * 明日
   */
  @NonNull
  public final LinearLayout tomorrowLayout;

  @NonNull
  public final LinearLayout showTimeDialogLayout;

  @NonNull
  public final TextView dismissText;

  @NonNull
  public final LinearLayout toTodoLayout;

  /**
   * The parameter order is dismiss, showTimeDialog, toTodo, today, tomorrow, which is not the
   * field order. Four of these parameters share the LinearLayout type, so swapping any two still
   * compiles and puts rows into the wrong fields.
   */
  public DialogScheduleListChangeTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dismissText, @NonNull LinearLayout showTimeDialogLayout,
      @NonNull LinearLayout toTodoLayout, @NonNull LinearLayout todayLayout,
      @NonNull LinearLayout tomorrowLayout) {
    this.rootView = rootView;
    this.todayLayout = todayLayout;
    this.tomorrowLayout = tomorrowLayout;
    this.showTimeDialogLayout = showTimeDialogLayout;
    this.dismissText = dismissText;
    this.toTodoLayout = toTodoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleListChangeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleListChangeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params. Adding happens on the next
    // line and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_schedule_list_change_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleListChangeTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // dismissText is checked first, so a layout missing both it and any row reports tv_dismiss.
      id = R.id.tv_dismiss;
      TextView dismissText = ViewBindings.findChildViewById(rootView, id);
      if (dismissText == null) {
        break missingId;
      }

      id = R.id.tv_showTimeDialog;
      LinearLayout showTimeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTimeDialogLayout == null) {
        break missingId;
      }

      id = R.id.tv_toTodo;
      LinearLayout toTodoLayout = ViewBindings.findChildViewById(rootView, id);
      if (toTodoLayout == null) {
        break missingId;
      }

      id = R.id.tv_today;
      LinearLayout todayLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      LinearLayout tomorrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup sequence
      // above rather than the field declarations.
      return new DialogScheduleListChangeTimeBinding((LinearLayout) rootView, dismissText,
          showTimeDialogLayout, toTodoLayout, todayLayout, tomorrowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
