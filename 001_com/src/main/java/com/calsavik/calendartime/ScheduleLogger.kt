package com.calsavik.calendartime

import android.util.Log

/** Debug log of the schedule expansion; the message is built only when debug logging is on. */
object ScheduleLogger {
    @JvmStatic
    fun log(tag: String, message: () -> String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message())
    }
}
