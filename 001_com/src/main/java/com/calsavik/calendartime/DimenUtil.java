package com.calsavik.calendartime;

import android.content.Context;
import android.util.TypedValue;

import com.calsavik.calendartime.widget.calendarview.CalendarController;

import java.util.Calendar;

/** Sizes and day positions for the views of widget/calendarview. */
public final class DimenUtil {
    private DimenUtil() {}

    public static float spToPx(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the day lies within the controller's selectable range (both ends included). */
    public static boolean isCalendarInRange(CalendarDate date, CalendarController controller) {
        int key = date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
        return key >= controller.minDate && key <= controller.maxDate;
    }

    /** The week row (0 = first) of the day in its month's grid, weeks starting on Sunday (0) or Monday (1). */
    public static int getWeekIndex(CalendarDate date, int weekStart) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date.getYear(), date.getMonth() - 1, 1);
        int offset = (c.get(Calendar.DAY_OF_WEEK) - 1 - weekStart + 7) % 7;
        return (offset + date.getDay() - 1) / 7;
    }
}
