/*
 * Draws thin divider lines: daysCount evenly spaced vertical lines and, unless
 * setShowRowLines(false) is called, five horizontal lines at fifths of the height.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.dpToPx

/**
    Divider一样的横竖线
 */
@StabilityInferred(parameters = 0)
class GridLineView(context: Context, attrs: AttributeSet, defStyle: Int) : View(context, attrs, defStyle) {
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rowCount = 5

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        linePaint.color = ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider)
        linePaint.strokeWidth = 0.5f.dpToPx()
    }

    private var showRowLines: Boolean = true

    fun setShowRowLines(showRowLines: Boolean = true) {
        this.showRowLines = showRowLines
        invalidate()
    }

    /**
     * Changing this field does not request a redraw by itself, unlike setShowRowLines.
     */
    var daysCount = 7

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Lines sit on the left edge of each cell, starting at x=0, with none on the right edge.
        // At 700 px wide and 7 days, they fall at 0, 100, … 600.
        val cellWidth = width.toFloat() / daysCount
        for (i in 0 until daysCount) {
            val x = i * cellWidth
            canvas.drawLine(x, 0f, x, height.toFloat(), linePaint)
        }
        if (showRowLines) {
            for (i in 0 until rowCount) {
                // The height is divided as an integer before multiplying. At 503 px the step is
                // 100, so lines fall at 0 to 400.
                val y = (height / 5).toFloat() * i
                canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
            }
        }
    }
}
