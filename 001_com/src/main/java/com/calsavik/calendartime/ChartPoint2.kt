package com.calsavik.calendartime

/** A chart value keyed by its X axis label text (e.g. day of month -> minutes). */
data class ChartPoint2(val label: String, val value: Int)
