package com.calsavik.calendartime

/** One cell of the month grid: its day, lunar and holiday text, and the week label shown on a row's first cell. */
class MonthDayItem(
    val timeMillis: Long,
    val lunarText: String,
    val holidayLabel: String,
    val isToday: Boolean = false,
    val isCurrentMonth: Boolean = false
) {
    var weekLabel: String = ""
    var showWeek: Boolean = false
}
