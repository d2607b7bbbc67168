package com.calsavik.calendartime

import android.graphics.Canvas
import android.view.View

/** One drawing layer of the statistics curve (grid, axis, line, trail, points), drawn in order by the chart view. */
abstract class BaseRenderer(val points: List<ChartPoint>, val view: View) {
    abstract fun draw(canvas: Canvas?)
    /** Stops a running reveal animation; layers without one do nothing. */
    open fun cancelAnimation() {}
}
