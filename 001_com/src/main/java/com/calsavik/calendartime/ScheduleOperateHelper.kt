package com.calsavik.calendartime

/**
 * Schedule operations' shared callbacks.
 */
object ScheduleOperateHelper {

    /** Told when a schedule operation has completed. */
    fun interface OnCompletedListener {
        fun onCompleted()
    }
}
