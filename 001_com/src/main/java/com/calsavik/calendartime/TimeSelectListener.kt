package com.calsavik.calendartime

/** Told the minutes picked in a duration picker. */
abstract class TimeSelectListener {
    abstract fun onTimeSelected(minutes: Int)
}
