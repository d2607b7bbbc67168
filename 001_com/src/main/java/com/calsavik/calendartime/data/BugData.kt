package com.calsavik.calendartime.data

/** A crash as reportCrash sends it (as JSON): app package, channel, Android release, device model, stack trace. */
data class BugData(
    val packageName: String,
    val channelName: String,
    val release: String,
    val model: String,
    val stackTraceInfo: String
)
