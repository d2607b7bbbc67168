package com.calsavik.calendartime

/** The on-screen area a guide overlay highlights, in window pixels. */
class GuideTarget(val x: Float, val y: Float, val width: Float, val height: Float) {
    val left: Float get() = x
    val top: Float get() = y
    val right: Float get() = x + width
    val bottom: Float get() = y + height
}
