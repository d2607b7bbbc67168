package com.calsavik.calendartime

/** Hears the minutes picked in the duration dialog. */
interface DurationCallback {
    fun onDurationSelected(i: Int)
}
