package com.calsavik.calendartime

/** One day of the recent-days strip (yesterday to five days ahead): start of day, label (昨/今 or day of month) and week-day name. */
class DayItem {
    var timeMillis: Long = 0L
    var dayLabel: String = ""
    var weekName: String = ""
}
