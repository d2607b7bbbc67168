package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Paint;

import com.calsavik.calendartime.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A one-row week page: the 7 days of the week holding the controller's selected day, and where each day's cell
 * ends (its right edge less rightOffset, and its top) by yyyyMMdd, for what is laid over the days.
 */
public abstract class BaseWeekView extends BaseView {
    public Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Space kept free at the right of each cell. */
    public int rightOffset;
    public Map<String, Integer> dayRightMap = new HashMap<>(), dayTopMap = new HashMap<>();

    public BaseWeekView(Context context) {
        super(context);
    }

    /** The week of the controller's selected day (today when none), from its week start. */
    @Override
    public void onInitialize() {
        Calendar c = Calendar.getInstance();
        CalendarDate s = calendarController.selectedDay;
        if (s != null) c.setTimeInMillis(s.getTimeInMillis());
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) - 1 - calendarController.getWeekStart() + 7) % 7));
        days = new ArrayList<>();
        for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            CalendarDate d = new CalendarDate();
            d.setYear(c.get(Calendar.YEAR));
            d.setMonth(c.get(Calendar.MONTH) + 1);
            d.setDay(c.get(Calendar.DAY_OF_MONTH));
            d.refresh();
            d.setCurrentMonth(true);
            if (d.getLunarText() == null) d.setLunarText("");
            days.add(d);
        }
        currentIndex = s == null ? -1 : days.indexOf(s);
    }

    @Override
    public void onUpdate() {
        if (days != null) refreshData();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemHeight = calendarController == null ? 0 : calendarController.getCalendarItemHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    /** The day under the last touch, or null. */
    public CalendarDate getIndex() {
        if (days == null || itemWidth == 0) return null;
        int col = (int) Math.floor((double) (downX - calendarController.getCalendarPadding()) / itemWidth);
        return col < 0 || col >= days.size() ? null : days.get(col);
    }

    /** Called before each day's cell is drawn, with its left edge. */
    public void onItemDrawStart(int x) {
    }

    /** Called after each day's cell is drawn, with where it ends. */
    public void updateDayPosition(String key, int right, int top) {
    }

    /** Called before the days are drawn. */
    public void updateTargetRange() {
    }

}
