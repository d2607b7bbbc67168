package com.calsavik.calendartime

import java.util.Calendar

/** Start and end of the local day containing a time (millis). */
object DayBoundaryUtils {

    @JvmStatic
    fun getStartOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Last millisecond of the day. */
    @JvmStatic
    fun getEndOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = getStartOfDay(time)
        add(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis - 1
}
