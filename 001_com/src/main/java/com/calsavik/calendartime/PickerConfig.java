/*
 * Carries every setting of the date-time picker as public fields with defaults, plus the listener
 * interfaces through which the picker reports a choice, a range, a time change, a cancel or a
 * delete. A caller creates it with a context, sets the fields it needs and hands it over. Nothing
 * here checks or links the fields; for example, startDate and endDate are never compared. Only
 * textColor is computed, in the constructor, from the context's main font colour.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/** Every option of the date-time picker (TimePickerView reads only this), with the listeners it reports to. */
public class PickerConfig {
    public interface TimeSelectListener { void onTimeSelected(Date date); }
    /**
     * Carries the lunar and lunarYear flags along with the date.
     */
    public interface DateSelectListener { void onDateSelected(Date date, boolean lunar, boolean lunarYear); }
    public interface RangeSelectListener { void onRangeSelected(Date date, boolean overRepeat); }
    public interface TargetSelectListener { void onTargetSelected(Date date, TextView displayView, int index); }
    public interface RunTimeSelectListener { void onRunTimeSelected(Date date, boolean targetMode, int index); }
    /**
     * Reports both ends of a range together with the all-day flag.
     */
    public interface DateRangeCallback { void onDateRange(Date start, Date end, boolean allDay); }
    public interface TimeChangedCallback { void onTimeChanged(Date date); }
    /** Asked before the end tab of a range is opened. */
    public interface EndTabCheck { boolean isAllowed(); }

    public Context context;
    public TimeSelectListener timeSelectListener;
    public DateSelectListener dateSelectListener;
    public RangeSelectListener rangeSelectListener;
    public TargetSelectListener targetSelectListener;
    public RunTimeSelectListener runTimeSelectListener;
    public DateRangeCallback dateRangeCallback;
    public TimeChangedCallback timeChangedCallback;
    public EndTabCheck endTabCheck;
    public View.OnClickListener cancelListener;
    public View.OnClickListener deleteListener;
    public CustomLayoutHolder customLayout;
    public int customLayoutRes;

    /** Wheels shown: year, month, day, hour, minute, second. */
    public boolean[] wheelType = {true, true, true, false, false, false};
    public int wheelGravity = Gravity.CENTER;
    public int wheelTextSize = 18;
    /**
     * These are null until the caller sets them, so no default range is given here.
     */
    public Calendar selectedCalendar;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * These are zero unless set, as are the millisecond fields below.
     */
    public int startYear;
    public int endYear;
    public long defaultMillis;
    public long startMillis;
    public long endMillis;

    /** Unit labels after the wheel values. */
    public String styleYear, styleMonth, styleDay, styleHour, styleMinute, styleSecond;
    /** Horizontal text offsets of the wheels. */
    public int rangeYear, rangeMonth, rangeDay, rangeHour, rangeMinute, rangeSecond;

    public String title = "";
    public String submitText = "";
    public String cancelText = "";
    /**
     * Colours are ARGB ints, and the 0xFF top byte makes each one fully opaque.
     */
    public int titleColor = 0xFF000000;
    public int titleTextSize = 18;
    public int confirmTextColor = 0xFF057DFF;
    public int cancelTextColor = 0xFF057DFF;
    public int buttonTextSize = 17;
    /** Colour of the wheel texts: the app's main text colour, so the chosen row reads in dark mode too. */
    public int textColor;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float itemTextSize = 1.6f;
    public int visibleCount = 9;

    /**
     * On by default, but PickerBaseDialog takes its own cancel rule from isCancelable, not from
     * this field.
     */
    public boolean cancelable = true;
    public boolean cyclic;
    public boolean centerLabel = true;
    public boolean labelVisible = true;
    public boolean showTopBar = true;
    /**
     * All the boolean flags from here on start false, the Java default, since none is initialised.
     */
    public boolean showSeconds;
    public boolean hideDay;
    public boolean allDay;
    public boolean lunar;
    public boolean lunarYear;
    public boolean showLunar;
    public boolean showLunarYear;
    public boolean showRangeTabs;
    public boolean editingEnd;
    public boolean overRepeat;
    public boolean editMode;
    public boolean timerMode;
    public boolean timerCombined;
    public boolean targetMode;
    public boolean showTargetTitle;

    public PickerConfig(Context context) {
        this.context = context;
        // Resolved once at construction, so a later theme change leaves this colour as it was.
        this.textColor = ColorUtils.getColor(context, R.color.a2_font_main);
    }
}
