package com.calsavik.calendartime

/** Asks the home page to show [type] (0 schedules, 1 targets, 2 overdue schedules) on the day of [time]. */
class CalendarEvent3(val type: Int, val time: Long)
