package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The year page of CalendarView's layout (selectLayout); CalendarView keeps it hidden, as no caller opens a year view. */
public class YearViewPager extends View {
    public YearViewPager(Context context) { this(context, null); }

    public YearViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
