package com.calsavik.calendartime.desktop_widget.data

/**
 * A countdown (type 0) or birthday (type 1) shown by the anniversary widgets; showTime is the day counted to.
 */
class LastDayDataBean(
    val type: Int,
    val addTime: Long,
    val showTime: Long,
    val title: String,
    val isLunar: Int,
)
