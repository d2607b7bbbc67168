/*
 * Binds the pickerview_time layout to final, typed references for its views so that callers reach
 * them without repeated id lookups. Callers get an instance from inflate, which builds the layout
 * and passes its root to bind, or from bind on a view tree they already have. bind finds each
 * child by id in field order, then either builds the binding with all of them or throws on the
 * first id it cannot find. The root must be a LinearLayout and is stored twice, as rootView and as
 * timepicker. No other state is held, and no field changes after construction.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class PickerviewTimeBinding implements ViewBinding {
  /**
   * Root of the layout and the value returned by getRoot; timepicker holds the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like each view field below it except timepicker, this is set once to a view that bind found
   * under the root. It is final and non-null because bind throws before construction if any of
   * these views is absent.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView dayWeek;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final LinearLayout llPickerTargetMonthOne;

  @NonNull
  public final LinearLayout llPickerTargetMonthTwo;

  @NonNull
  public final LinearLayout llPickerTargetText;

  @NonNull
  public final LinearLayout llPickerView;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final RelativeLayout rlPickerOverRepeat;

  @NonNull
  public final RelativeLayout rlPickerTargetTitle;

  @NonNull
  public final RelativeLayout rlPickerTop;

  @NonNull
  public final SwitchButton shPickerChoose;

  @NonNull
  public final SwitchButton shPickerLunar;

  @NonNull
  public final SwitchButton shPickerLunarYear;

  @NonNull
  public final SwitchButton shPickerOverRepeat;

  @NonNull
  public final TextView targetTitleTv;

  /**
   * Not looked up by id: bind passes the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final LinearLayout timepickerBottom;

  @NonNull
  public final TextView tvPicker21day;

  @NonNull
  public final TextView tvPickerAllDays;

  @NonNull
  public final TextView tvPickerAllLong;

  @NonNull
  public final TextView tvPickerCustomTime;

  @NonNull
  public final TextView tvPickerEndTime;

  @NonNull
  public final TextView tvPickerLunar;

  @NonNull
  public final TextView tvPickerLunarYear;

  @NonNull
  public final TextView tvPickerOneMonth;

  @NonNull
  public final TextView tvPickerOneYear;

  @NonNull
  public final TextView tvPickerRunParent;

  @NonNull
  public final TextView tvPickerRunTime;

  @NonNull
  public final TextView tvPickerSixMonth;

  @NonNull
  public final TextView tvPickerStartTime;

  @NonNull
  public final TextView tvPickerThreeMonth;

  @NonNull
  public final TextView tvTimerHourMinGe;

  @NonNull
  public final TextView tvTimerShowHour;

  @NonNull
  public final TextView tvTimerShowMinute;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id without a cast.
   */
  @NonNull
  public final View viewPickerEndLine;

  @NonNull
  public final View viewPickerStartLine;

  @NonNull
  public final WheelView wheelViewAmPm;

  @NonNull
  public final WheelView year;

  /**
   * Stores each view as given and makes no null or type checks. bind is the path that verifies
   * every view exists first, so a direct caller must pass views already known to be present and in
   * the right slots.
   */
  public PickerviewTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView dayWeek, @NonNull TextView dialogTitle, @NonNull WheelView hour,
      @NonNull LinearLayout llPickerTargetMonthOne, @NonNull LinearLayout llPickerTargetMonthTwo,
      @NonNull LinearLayout llPickerTargetText, @NonNull LinearLayout llPickerView,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull RelativeLayout rlPickerOverRepeat,
      @NonNull RelativeLayout rlPickerTargetTitle, @NonNull RelativeLayout rlPickerTop,
      @NonNull SwitchButton shPickerChoose, @NonNull SwitchButton shPickerLunar,
      @NonNull SwitchButton shPickerLunarYear, @NonNull SwitchButton shPickerOverRepeat,
      @NonNull TextView targetTitleTv, @NonNull LinearLayout timepicker,
      @NonNull LinearLayout timepickerBottom, @NonNull TextView tvPicker21day,
      @NonNull TextView tvPickerAllDays, @NonNull TextView tvPickerAllLong,
      @NonNull TextView tvPickerCustomTime, @NonNull TextView tvPickerEndTime,
      @NonNull TextView tvPickerLunar, @NonNull TextView tvPickerLunarYear,
      @NonNull TextView tvPickerOneMonth, @NonNull TextView tvPickerOneYear,
      @NonNull TextView tvPickerRunParent, @NonNull TextView tvPickerRunTime,
      @NonNull TextView tvPickerSixMonth, @NonNull TextView tvPickerStartTime,
      @NonNull TextView tvPickerThreeMonth, @NonNull TextView tvTimerHourMinGe,
      @NonNull TextView tvTimerShowHour, @NonNull TextView tvTimerShowMinute,
      @NonNull View viewPickerEndLine, @NonNull View viewPickerStartLine,
      @NonNull WheelView wheelViewAmPm, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.dayWeek = dayWeek;
    this.dialogTitle = dialogTitle;
    this.hour = hour;
    this.llPickerTargetMonthOne = llPickerTargetMonthOne;
    this.llPickerTargetMonthTwo = llPickerTargetMonthTwo;
    this.llPickerTargetText = llPickerTargetText;
    this.llPickerView = llPickerView;
    this.min = min;
    this.month = month;
    this.rlPickerOverRepeat = rlPickerOverRepeat;
    this.rlPickerTargetTitle = rlPickerTargetTitle;
    this.rlPickerTop = rlPickerTop;
    this.shPickerChoose = shPickerChoose;
    this.shPickerLunar = shPickerLunar;
    this.shPickerLunarYear = shPickerLunarYear;
    this.shPickerOverRepeat = shPickerOverRepeat;
    this.targetTitleTv = targetTitleTv;
    this.timepicker = timepicker;
    this.timepickerBottom = timepickerBottom;
    this.tvPicker21day = tvPicker21day;
    this.tvPickerAllDays = tvPickerAllDays;
    this.tvPickerAllLong = tvPickerAllLong;
    this.tvPickerCustomTime = tvPickerCustomTime;
    this.tvPickerEndTime = tvPickerEndTime;
    this.tvPickerLunar = tvPickerLunar;
    this.tvPickerLunarYear = tvPickerLunarYear;
    this.tvPickerOneMonth = tvPickerOneMonth;
    this.tvPickerOneYear = tvPickerOneYear;
    this.tvPickerRunParent = tvPickerRunParent;
    this.tvPickerRunTime = tvPickerRunTime;
    this.tvPickerSixMonth = tvPickerSixMonth;
    this.tvPickerStartTime = tvPickerStartTime;
    this.tvPickerThreeMonth = tvPickerThreeMonth;
    this.tvTimerHourMinGe = tvTimerHourMinGe;
    this.tvTimerShowHour = tvTimerShowHour;
    this.tvTimerShowMinute = tvTimerShowMinute;
    this.viewPickerEndLine = viewPickerEndLine;
    this.viewPickerStartLine = viewPickerStartLine;
    this.wheelViewAmPm = wheelViewAmPm;
    this.year = year;
  }

  /**
   * Returns the LinearLayout the binding was built from, the same object held by timepicker.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater builds no
   * layout params for the root, so whoever adds getRoot() to a container supplies them.
   */
  @NonNull
  public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and binds it in one step; the result is the same as calling bind on the
   * inflated root.
   */
  @NonNull
  public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which bind needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.pickerview_time, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so inflate throws the same NullPointerException as bind if the
    // layout lacks any expected id.
    return bind(root);
  }

  /**
   * Accepts any built view tree whose root is a LinearLayout holding every required id, for
   * example one from inflate. It performs one lookup per view field except timepicker and returns
   * a new binding on each call.
   */
  @NonNull
  public static PickerviewTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is read after the block only when some lookup has
    // failed.
    int id;
    // The labeled block lets each failed lookup break straight to the throw below, with id still
    // naming the view that was absent; only the return inside the block skips the throw. The label
    // and the String declared after it can both be named missingId because Java keeps labels in a
    // separate namespace.
    missingId: {
      id = R.id.day;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The cast throws ClassCastException if the view found is not a
      // WheelView. Example: if the layout has no R.id.day, this returns null and the next check
      // breaks out with id equal to R.id.day.
      WheelView day = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayWeek;
      WheelView dayWeek = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (dayWeek == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.ll_picker_target_month_one;
      LinearLayout llPickerTargetMonthOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPickerTargetMonthOne == null) {
        break missingId;
      }

      id = R.id.ll_picker_target_month_two;
      LinearLayout llPickerTargetMonthTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPickerTargetMonthTwo == null) {
        break missingId;
      }

      id = R.id.ll_picker_target_text;
      LinearLayout llPickerTargetText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPickerTargetText == null) {
        break missingId;
      }

      id = R.id.ll_picker_view;
      LinearLayout llPickerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPickerView == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rl_picker_over_repeat;
      RelativeLayout rlPickerOverRepeat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPickerOverRepeat == null) {
        break missingId;
      }

      id = R.id.rl_picker_target_title;
      RelativeLayout rlPickerTargetTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPickerTargetTitle == null) {
        break missingId;
      }

      id = R.id.rl_picker_top;
      RelativeLayout rlPickerTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPickerTop == null) {
        break missingId;
      }

      id = R.id.sh_picker_choose;
      SwitchButton shPickerChoose = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (shPickerChoose == null) {
        break missingId;
      }

      id = R.id.sh_picker_lunar;
      SwitchButton shPickerLunar = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (shPickerLunar == null) {
        break missingId;
      }

      id = R.id.sh_picker_lunar_year;
      SwitchButton shPickerLunarYear = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (shPickerLunarYear == null) {
        break missingId;
      }

      id = R.id.sh_picker_over_repeat;
      SwitchButton shPickerOverRepeat = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (shPickerOverRepeat == null) {
        break missingId;
      }

      id = R.id.targetTitleTv;
      TextView targetTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetTitleTv == null) {
        break missingId;
      }

      // Taken directly from the root rather than looked up, so it needs no null check. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout timepicker = (LinearLayout) rootView;

      id = R.id.timepickerBottom;
      LinearLayout timepickerBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timepickerBottom == null) {
        break missingId;
      }

      id = R.id.tv_picker_21day;
      TextView tvPicker21day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPicker21day == null) {
        break missingId;
      }

      id = R.id.tv_picker_all_days;
      TextView tvPickerAllDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerAllDays == null) {
        break missingId;
      }

      id = R.id.tv_picker_all_long;
      TextView tvPickerAllLong = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerAllLong == null) {
        break missingId;
      }

      id = R.id.tv_picker_custom_time;
      TextView tvPickerCustomTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerCustomTime == null) {
        break missingId;
      }

      id = R.id.tv_picker_end_time;
      TextView tvPickerEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerEndTime == null) {
        break missingId;
      }

      id = R.id.tv_picker_lunar;
      TextView tvPickerLunar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerLunar == null) {
        break missingId;
      }

      id = R.id.tv_picker_lunar_year;
      TextView tvPickerLunarYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerLunarYear == null) {
        break missingId;
      }

      id = R.id.tv_picker_one_month;
      TextView tvPickerOneMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerOneMonth == null) {
        break missingId;
      }

      id = R.id.tv_picker_one_year;
      TextView tvPickerOneYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerOneYear == null) {
        break missingId;
      }

      id = R.id.tv_picker_run_parent;
      TextView tvPickerRunParent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerRunParent == null) {
        break missingId;
      }

      id = R.id.tv_picker_run_time;
      TextView tvPickerRunTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerRunTime == null) {
        break missingId;
      }

      id = R.id.tv_picker_six_month;
      TextView tvPickerSixMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerSixMonth == null) {
        break missingId;
      }

      id = R.id.tv_picker_start_time;
      TextView tvPickerStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerStartTime == null) {
        break missingId;
      }

      id = R.id.tv_picker_three_month;
      TextView tvPickerThreeMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickerThreeMonth == null) {
        break missingId;
      }

      id = R.id.tv_timer_hour_min_ge;
      TextView tvTimerHourMinGe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerHourMinGe == null) {
        break missingId;
      }

      id = R.id.tv_timer_show_hour;
      TextView tvTimerShowHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerShowHour == null) {
        break missingId;
      }

      id = R.id.tv_timer_show_minute;
      TextView tvTimerShowMinute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerShowMinute == null) {
        break missingId;
      }

      id = R.id.view_picker_end_line;
      // A missing line view fails bind exactly like the others; the plain View type does not make
      // it optional.
      View viewPickerEndLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPickerEndLine == null) {
        break missingId;
      }

      id = R.id.view_picker_start_line;
      View viewPickerStartLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPickerStartLine == null) {
        break missingId;
      }

      id = R.id.wheel_view_am_pm;
      WheelView wheelViewAmPm = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelViewAmPm == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so every argument is non-null. Arguments
      // must follow the constructor's parameter order: many parameters share a type, so a swapped
      // pair would still compile but bind the wrong views.
      return new PickerviewTimeBinding((LinearLayout) rootView, day, dayWeek, dialogTitle, hour,
          llPickerTargetMonthOne, llPickerTargetMonthTwo, llPickerTargetText, llPickerView, min,
          month, rlPickerOverRepeat, rlPickerTargetTitle, rlPickerTop, shPickerChoose, shPickerLunar,
          shPickerLunarYear, shPickerOverRepeat, targetTitleTv, timepicker, timepickerBottom,
          tvPicker21day, tvPickerAllDays, tvPickerAllLong, tvPickerCustomTime, tvPickerEndTime,
          tvPickerLunar, tvPickerLunarYear, tvPickerOneMonth, tvPickerOneYear, tvPickerRunParent,
          tvPickerRunTime, tvPickerSixMonth, tvPickerStartTime, tvPickerThreeMonth, tvTimerHourMinGe,
          tvTimerShowHour, tvTimerShowMinute, viewPickerEndLine, viewPickerStartLine, wheelViewAmPm,
          year);
    }
    // id holds the lookup that failed, because each step assigns id before searching.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with absent
    // views. A layout that drops or renames any of these ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
