package com.calsavik.calendartime

/**
 * Schedule operations' shared callbacks.
 */
object ScheduleOperateHelper {

    /** Told when a schedule operation has completed. */
    fun interface OnCompletedListener {
        fun onCompleted()
    }

    /** A schedule operation still running, which its page cancels when it goes away. */
    fun interface Task {
        fun cancel()
    }
}
