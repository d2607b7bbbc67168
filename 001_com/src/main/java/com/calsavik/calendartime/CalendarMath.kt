package com.calsavik.calendartime

import java.util.Calendar

/** Month-grid arithmetic for the calendar widgets. */
object CalendarMath {

    /**
     * How many cells of the previous month come before day 1 of [month] (1-based) in a grid whose
     * rows start on [weekStart] (a Calendar day: 1 = Sunday, 2 = Monday). 0 when the 1st falls on
     * the first column.
     */
    @JvmStatic
    fun firstWeekdayOffset(year: Int, month: Int, weekStart: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        val firstDay = calendar.get(Calendar.DAY_OF_WEEK)
        return (firstDay - weekStart + 7) % 7
    }
}
