/*
 * Holds the selection as six integers, year to second, and treats the wheels as views of it. A
 * wheel change writes one field, refits the day to the month, pulls the date into the allowed
 * range, rebuilds each present wheel's items and notifies the listener. In lunar mode the year,
 * month and day fields hold a lunar date, and solar() converts them back wherever a real time is
 * needed, so the range check and the output string work in solar time. The date setters store
 * through set, which converts and clamps, and then call refresh; some mode setters only store a
 * flag that the next refresh applies.
 */
package com.calsavik.calendartime.widget.timepicker.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.calsavik.calendartime.ArrayWheelAdapter;
import com.calsavik.calendartime.LunarCalendar;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The date-time wheels of TimePickerView (year, month, day, hour, minute in the layout's WheelViews), in solar or lunar dates, kept inside a year and date range. */
public class TimeWheelController {
    /** Format of getSelectedTimeString. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Indexed 0..5 as year, month, day, hour, minute and second. The second slot has no layout id
     * and stays null, as does any wheel the layout lacks, so each loop skips nulls.
     */
    private final WheelView[] wheels;
    /**
     * Per-wheel visibility flags; a null array or a missing index counts as shown.
     */
    private final boolean[] type;
    /** Selected year, month (0-based), day, hour, minute, second; in lunar mode year/month/day are lunar (month 0-based). */
    private final int[] value = new int[6];
    /**
     * Suffix appended to each item's text while labels are visible.
     */
    private final String[] labels = {"", "", "", "", "", ""};
    /**
     * Year wheel bounds, replaced by setDateRange or the year setters.
     */
    private int startYear = 1900, endYear = 2100;
    private Calendar rangeStart, rangeEnd;
    private boolean lunar, allDays, dayHidden, labelVisible = true;
    private TimeChangeListener listener;

    public TimeWheelController(LinearLayout view, boolean[] type, int gravity, int textSize, Context context) {
        this.type = type;
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, 0};
        wheels = new WheelView[6];
        for (int i = 0; i < 6; i++) {
            wheels[i] = ids[i] == 0 ? null : (WheelView) view.findViewById(ids[i]);
            if (wheels[i] == null) continue;
            final int index = i;
            wheels[i].setGravity(gravity);
            wheels[i].setTextSize(textSize);
            wheels[i].setOnItemSelectedListener(position -> onSelected(index, position));
        }
    }

    private int low(int i) {
        if (i == 0) return startYear;
        // Lowest value of a field: the start year for years, 1 for days and 0 for the rest, so
        // item position = value - low.
        return i == 2 ? 1 : 0;
    }

    private int high(int i) {
        switch (i) {
            case 0: return endYear;
            case 1: return 11;
            // Day count of the selected month, so year and month must be stored before this is
            // read; February 2023 gives 28.
            case 2: return lunar ? LunarCalendar.daysInLunarMonth(value[0], value[1] + 1, false)
                    : new java.util.GregorianCalendar(value[0], value[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private void onSelected(int index, int position) {
        value[index] = low(index) + position;
        // The day is refitted after any change: 31 March with the month moved to February 2023
        // becomes 28 February.
        value[2] = Math.min(value[2], high(2));
        clampToRange();
        refresh();
        if (listener != null) listener.onTimeChanged();
    }

    private void clampToRange() {
        long t = solar().getTimeInMillis();
        // Before the start, the date snaps to the start's day, and after the end to the end's day;
        // the hour, minute and second are kept.
        Calendar c = rangeStart != null && t < rangeStart.getTimeInMillis() ? rangeStart
                : rangeEnd != null && t > rangeEnd.getTimeInMillis() ? rangeEnd : null;
        if (c != null) set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), value[3], value[4], value[5]);
    }

    /** The selection as a solar calendar time. */
    private Calendar solar() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so equal selections give equal times.
        c.clear();
        if (lunar) {
            // LunarCalendar works with 1-based months, hence the + 1 here and the - 1 on the way
            // back.
            int[] s = LunarCalendar.lunarToSolar(value[0], value[1] + 1, value[2], false);
            c.set(s[0], s[1] - 1, s[2], value[3], value[4], value[5]);
        } else {
            c.set(value[0], value[1], value[2], value[3], value[4], value[5]);
        }
        return c;
    }

    private void set(int year, int month, int day, int hour, int minute, int second) {
        if (lunar) {
            // The input is treated as a solar date and, in lunar mode, stored as its lunar
            // equivalent.
            int[] l = LunarCalendar.solarToLunar(year, month + 1, day);
            year = l[0];
            month = l[1] - 1;
            day = l[2];
        }
        // Only the year is bounded here; the day is fitted to the month once the year and month
        // are stored.
        value[0] = Math.max(startYear, Math.min(endYear, year));
        value[1] = month;
        value[2] = day;
        value[3] = hour;
        value[4] = minute;
        value[5] = second;
        value[2] = Math.min(value[2], high(2));
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            WheelView w = wheels[i];
            if (w == null) continue;
            boolean shown = type == null || i >= type.length || type[i];
            // dayHidden hides the day wheel and allDays hides the hour and later wheels, whatever
            // type says.
            if (i == 2 && dayHidden || i >= 3 && allDays) shown = false;
            w.setVisibility(shown ? View.VISIBLE : View.GONE);
            List<String> items = new ArrayList<>();
            for (int v = low(i); v <= high(i); v++) {
                // Months are shown 1-based and time fields zero-padded: month value 0 reads "1"
                // and minute 5 reads "05".
                String text = i == 1 ? String.valueOf(v + 1) : i >= 3 ? String.format(Locale.US, "%02d", v) : String.valueOf(v);
                items.add(labelVisible ? text + labels[i] : text);
            }
            w.setAdapter(new ArrayWheelAdapter<>(items));
            // With start year 1900, the year 2024 is item 124.
            w.setCurrentItem(value[i] - low(i));
        }
    }

    public String getSelectedTimeString() {
        return DATE_FORMAT.format(solar().getTime());
    }

    /** Position of the first wheel's selection. */
    public int getSelectedIndex() {
        return value[0] - low(0);
    }

    /**
     * The second is stored as 0 whatever showSeconds says.
     */
    public void setSelectedDateTime(int year, int month, int day, int hour, int minute, boolean showSeconds) {
        set(year, month, day, hour, minute, 0);
        refresh();
    }

    /**
     * Keeps the current hour, minute and second.
     */
    public void setDateOnlyWithSeconds(int year, int month, int day, boolean showSeconds) {
        set(year, month, day, value[3], value[4], value[5]);
        refresh();
    }

    public void setDateTimeFull(int year, int month, int day, int hour, int minute, int second, boolean showSeconds) {
        set(year, month, day, hour, minute, showSeconds ? second : 0);
        refresh();
    }

    public void setDateRange(Calendar start, Calendar end) {
        rangeStart = start;
        rangeEnd = end;
        if (start != null) startYear = start.get(Calendar.YEAR);
        // Full start and end dates are checked by clampToRange after a wheel change; set keeps
        // only the year within these bounds.
        if (end != null) endYear = end.get(Calendar.YEAR);
    }

    public void setStartYear(int year) { startYear = year; }
    public void setEndYear(int year) { endYear = year; }

    /** Lunar mode: the year, month and day wheels show the lunar date of the selection. */
    public void setCyclicMode(boolean lunarMode) {
        if (lunar == lunarMode) return;
        // The selection is read as solar before the flag flips, since solar() depends on it; set
        // then stores it in the new mode.
        Calendar c = solar();
        lunar = lunarMode;
        set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), value[3], value[4], value[5]);
        refresh();
    }

    /** The lunar-year switch changes only what the picker reports; the wheels stay as they are. */
    public void setLunarYearMode(boolean lunarYear) { }

    /** All-day hides the hour and minute wheels. */
    public void setAllDaysMode(boolean allDay) { allDays = allDay; }
    /**
     * Like setAllDaysMode, this takes effect at the next refresh.
     */
    public void setDayHidden(boolean hidden) { dayHidden = hidden; }

    /** Over-repeat and timer selections use the same wheels. */
    public void setRepeatMode(boolean repeat) { }
    public void setTimerMode(boolean timer) { }

    public void setDefaultRange(int year, int month, int day, int hour, int minute, int second) {
        int[] offsets = {year, month, day, hour, minute, second};
        // Each value goes to the matching wheel's setLeftOffSet; the second has no wheel.
        for (int i = 0; i < 6; i++) if (wheels[i] != null) wheels[i].setLeftOffSet(offsets[i]);
    }

    public void setItemStyle(String year, String month, String day, String hour, String minute, String second) {
        String[] l = {year, month, day, hour, minute, second};
        for (int i = 0; i < 6; i++) labels[i] = l[i] == null ? "" : l[i];
        refresh();
    }

    public void setLabelVisible(boolean visible) { labelVisible = visible; refresh(); }
    /** Labels stay beside every item. */
    public void setCenterLabel(boolean center) { }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : wheels) if (w != null) w.setCyclic(cyclic);
    }

    /** The wheel shows as many items as its height holds. */
    public void setVisibleCount(int count) { }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView w : wheels) if (w != null) w.setDividerType(dividerType);
    }

    public void setDividerColor(int color) {
        for (WheelView w : wheels) if (w != null) w.setDividerColor(color);
    }

    public void setItemTextSize(float lineSpacing) {
        for (WheelView w : wheels) if (w != null) w.setLineSpacingMultiplier(lineSpacing);
    }

    public void setTimeChangeListener(TimeChangeListener listener) { this.listener = listener; }
}
