package com.calsavik.calendartime.ui.target.bean

/** Result of the time recogniser for a typed text (JSON): repeat phrases and time points found in it. */
class TimeModel(
    var repeatInfo: List<RepeatInfo>? = null,
    var timePoints: List<TimePoint>? = null,
)
