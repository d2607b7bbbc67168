package com.calsavik.calendartime

/** Screen area a guide overlay highlights: its top-left corner (x, y) and size, in pixels. */
data class GuideTarget(val x: Float, val y: Float, val width: Float, val height: Float)
