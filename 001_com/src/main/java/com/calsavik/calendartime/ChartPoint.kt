package com.calsavik.calendartime

/** A point of a chart in view pixels; index is the axis label a grid line belongs to. */
data class ChartPoint(val x: Float, val y: Float, val index: Int = 0)
