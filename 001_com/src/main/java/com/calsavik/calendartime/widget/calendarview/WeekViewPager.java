package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import com.calsavik.calendartime.CalendarDate;

/** The week page of CalendarView: the one row of the month grid that holds the selected day. */
public class WeekViewPager extends MonthViewPager {
    public WeekViewPager(Context context) { this(context, null); }

    public WeekViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    int rows() { return 1; }

    @Override
    CalendarDate firstDay() {
        CalendarDate s = calendarView.selected;
        int offset = (s.getWeekDay() - calendarView.weekStart + 7) % 7;
        return CalendarView.date(s.getYear(), s.getMonth(), s.getDay() - offset);
    }
}
