package com.calsavik.calendartime.ui.target.bean

/**
 * A time point found in a typed text: headingCode is the phrase, startTime its millis, mateType its kind.
 * renderingType "1" highlighted, "2" dismissed; strStartIndex / stringEnd its place in the text.
 */
class TimePoint(
    var headingCode: String? = null,
    var startTime: Long = 0,
    var mateType: String? = null,
    var renderingType: String? = null,
    var strStartIndex: Int = 0,
    var stringEnd: Int = 0,
)
