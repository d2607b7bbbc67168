package com.calsavik.calendartime

import java.util.Date

/** A date picked in a date picker. */
fun interface DateListener {
    fun onDateSelected(date: Date)
}
