package com.calsavik.calendartime

/** A point of the statistics curve in view pixels; layer is the y grid line it belongs to. */
data class ChartPoint(val x: Float, val y: Float, val layer: Int = 0)
