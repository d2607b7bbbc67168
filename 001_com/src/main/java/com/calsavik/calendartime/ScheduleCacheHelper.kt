package com.calsavik.calendartime

/** Makes the schedule database ready before widget code reads it (a widget update can be the first work of the process). */
object ScheduleCacheHelper {
    @JvmStatic
    fun init() {
        DatabaseManager.getInstance()
    }
}
