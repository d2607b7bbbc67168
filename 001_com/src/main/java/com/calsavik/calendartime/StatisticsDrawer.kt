package com.calsavik.calendartime

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import java.util.Calendar
import java.util.Date

/**
 * Draws a grid of day cells for one period of target check-ins (target statistics summary): every day a light tint,
 * the checked-in days ([cards], 0-based day indexes of the period) in the theme colour, today outlined.
 */
abstract class StatisticsDrawer(val cards: List<Int>, val selDate: Date) {
    protected val calendar: Calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY; time = selDate }
    protected val cellSize = DimenUtils.dipToPxFloat(cellDp())
    protected val gap = DimenUtils.dipToPxFloat(gapDp())
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ColorUtils.getColor(R.color.a1_theme_main_α10) }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ColorUtils.getColor(R.color.a1_theme_main) }
    private val todayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DimenUtils.dipToPxFloat(1)
        color = ColorUtils.getColor(R.color.a1_theme_main)
    }

    abstract fun cellDp(): Float
    abstract fun gapDp(): Float
    /** Number of days in the period. */
    abstract fun dayCount(): Int
    /** Column and row of a day index. */
    abstract fun cellOf(index: Int): Pair<Int, Int>
    abstract fun columns(): Int
    abstract fun rows(): Int
    /** Index of today in this period, or -1 when today lies outside it. */
    abstract fun todayIndex(): Int

    private fun rectOf(index: Int): RectF {
        val (col, row) = cellOf(index)
        val left = col * (cellSize + gap)
        val top = row * (cellSize + gap)
        return RectF(left, top, left + cellSize, top + cellSize)
    }

    fun drawBackground(canvas: Canvas) {
        val r = cellSize / 4
        for (i in 0 until dayCount()) canvas.drawRoundRect(rectOf(i), r, r, emptyPaint)
    }

    fun drawContent(canvas: Canvas) {
        val r = cellSize / 4
        for (i in cards) if (i in 0 until dayCount()) canvas.drawRoundRect(rectOf(i), r, r, markPaint)
    }

    fun drawForeground(canvas: Canvas) {
        val today = todayIndex()
        if (today !in 0 until dayCount()) return
        val r = cellSize / 4
        val inset = todayPaint.strokeWidth / 2
        canvas.drawRoundRect(rectOf(today).apply { inset(inset, inset) }, r, r, todayPaint)
    }

    /** Width and height of the grid in pixels. */
    fun measureSize(): Pair<Int, Int> =
        Pair(Math.ceil((columns() * cellSize + (columns() - 1) * gap).toDouble()).toInt(),
            Math.ceil((rows() * cellSize + (rows() - 1) * gap).toDouble()).toInt())

    protected fun sameField(field: Int): Boolean {
        val now = Calendar.getInstance()
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && (field == Calendar.YEAR || now.get(field) == calendar.get(field))
    }
}
