/*
 * Draws horizontal divider lines that split the view's height into rowsCnt equal rows. setRowsCnt
 * changes the count and redraws.
 */
package com.calsavik.calendartime.ui.class_schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R

/** The row lines behind a timetable week page: one row per lesson of the day. */
class WeeklyViewGrid @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Twelve rows until setRowsCnt is called.
     */
    private var rowsCnt = 12
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider)
    }

    fun setRowsCnt(rows: Int) {
        rowsCnt = rows
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Zero or negative row counts draw nothing, which also avoids dividing by zero.
        if (rowsCnt <= 0) return
        val rowHeight = height.toFloat() / rowsCnt
        // Only inner boundaries are drawn. For example, 12 rows over 600 px give 11 lines at 50,
        // 100, …, 550 px.
        for (row in 1 until rowsCnt) {
            canvas.drawLine(0f, row * rowHeight, width.toFloat(), row * rowHeight, linePaint)
        }
    }
}
