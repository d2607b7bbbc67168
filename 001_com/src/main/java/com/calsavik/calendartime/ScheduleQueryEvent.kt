package com.calsavik.calendartime

/** The schedule tag filter changed (e.g. reset on sign-out); source names the list that should react. */
class ScheduleQueryEvent(val filter: ScheduleFilter, val source: String)
