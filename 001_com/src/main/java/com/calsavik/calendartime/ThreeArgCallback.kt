package com.calsavik.calendartime

/** Told the chosen start time, end time and repeat end date. */
interface ThreeArgCallback {
    fun invoke(startTime: Long, endTime: Long, repeatEndDate: Long)
}
