package com.calsavik.calendartime

/** Runs when the app goes to the background: writes out the app-state records gathered so far. */
object UsageStatistics {
    fun report() = LogRecorder.flush()
}
