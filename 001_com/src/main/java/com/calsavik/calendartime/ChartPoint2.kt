package com.calsavik.calendartime

/** One value of a statistics chart: the x label and its value (minutes, counts). */
data class ChartPoint2(val label: String, val value: Int)
