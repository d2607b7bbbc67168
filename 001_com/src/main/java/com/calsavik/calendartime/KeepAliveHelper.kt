package com.calsavik.calendartime

/** Notes each open and close of the one-pixel keep-alive page in the app-state log. */
object KeepAliveHelper {
    private var count = 0

    fun track() = LogRecorder.record("KeepActivity", "event ${++count}")
}
