package com.calsavik.calendartime.data

/** A crash report as sent to the analytics error log (JSON through Gson). */
data class BugData(
    val packageName: String,
    val channel: String,
    val osRelease: String,
    val model: String,
    val stackTrace: String
)
