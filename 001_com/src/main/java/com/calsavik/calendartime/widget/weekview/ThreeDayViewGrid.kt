/*
 * Paints the hour-grid background for the three-day schedule in three vertical bands, drawn top to
 * bottom on every onDraw. The leading band covers the hours before the configured start hour. The
 * middle band covers the start through end hours and is placed using WeekViewConfig.getTopOffset.
 * The trailing band covers the hours after the end hour. The two outer bands shrink to a single
 * row when their expanded flag is off. All three read the shared "3day" WeekViewConfig and the
 * fragment's row height on each draw, so changes to the config appear on the next invalidate.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.progress.fragment.ThreeDayViewFragment

class ThreeDayViewGrid : View {
    var dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Total hours in the day; the trailing band uses it to count the rows after the end hour.
     */
    var hourCount = 24

    init {
        dividerPaint.color = ColorUtils.getColor(R.color.b6_bg_schedule_view_divider)
        backgroundPaint.color = ColorUtils.getColor(R.color.b19_bg)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs,0) {}

    /**
     * The outer bands fill a background rectangle before drawing their lines, so the lines stay on
     * top; the middle band draws no fill.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawLeadingGrid(canvas)
        drawRemainingGrid(canvas)
        drawSelectedGrid(canvas)
    }

    private fun drawLeadingGrid(canvas: Canvas) {
        val rowHeight = ThreeDayViewFragment.getRowHeight(context)
        val config = WeekViewConfig.getInstance("3day")

        // Expanded with start hour 8 gives 8 rows (0..8 × rowHeight); collapsed gives exactly one
        // row.
        val rowNum = if (config.isExpanded()) {
            // 先画 起始时间 上方的格子
            config.getStartHour()
        } else {
            // 头肩模式
            1
        }

        // 画 背景
        canvas.drawRect(0f, 0f,
            width.toFloat(), (rowNum * rowHeight).toFloat(),
            backgroundPaint)

        // 画 分隔线 O (横向)
        for (i in 1 until rowNum) {
            // The loop starts at 1, so the top edge at y = 0 gets no line; a single collapsed row
            // draws no inner lines at all.
            canvas.drawLine(0f, (i *rowHeight).toFloat(),
                width.toFloat(), (i * rowHeight).toFloat(), dividerPaint)
        }
        // 画 分隔线 |〇|  (纵向)
        canvas.drawLine(0f, 0f,
            0f, (rowNum * rowHeight).toFloat(),
            dividerPaint)
        // The right edge is drawn at x = width, so half of the stroke falls outside the view.
        canvas.drawLine(width.toFloat(), 0f,
            width.toFloat(), (rowNum * rowHeight).toFloat(),
            dividerPaint)
    }

    /**
     * Draws one horizontal line at the top of each hour from start up to end - 1, at
     * getTopOffset(hour) rows, plus both side borders spanning from the start offset to the end
     * offset.
     */
    private fun drawRemainingGrid(canvas: Canvas) {
        val rowHeight = ThreeDayViewFragment.getRowHeight(context)
        val config = WeekViewConfig.getInstance("3day")

        // 再到 中部 cell
        for (i in config.getStartHour() until config.getEndHour()) {
            // 画 分隔线 =
            canvas.drawLine(0f, (config.getTopOffset(i)*rowHeight).toFloat(),
                width.toFloat(), (config.getTopOffset(i)*rowHeight).toFloat(), dividerPaint)
        }
        // 画 分隔线 =|  (纵向)
        canvas.drawLine(width.toFloat(), (config.getTopOffset(config.getStartHour())*rowHeight).toFloat(),
            width.toFloat(), (config.getTopOffset(config.getEndHour())*rowHeight).toFloat(),
            dividerPaint)
        // 画 分隔线 |=|  (纵向)
        canvas.drawLine(0f, (config.getTopOffset(config.getStartHour())*rowHeight).toFloat(),
            0f, (config.getTopOffset(config.getEndHour())*rowHeight).toFloat(),
            dividerPaint)
    }

    private fun drawSelectedGrid(canvas: Canvas) {
        val rowHeight = ThreeDayViewFragment.getRowHeight(context)
        val config = WeekViewConfig.getInstance("3day")

        // The trailing band begins at the row offset of the end hour, which is also where the
        // middle band's side borders stop.
        val rowStart = config.getTopOffset(config.getEndHour())
        // Expanded with end hour 20 and rowStart 13 gives rowNum = (24 - 20) + 13 = 17, which is
        // four rows; collapsed gives rowStart + 1.
        val rowNum = if (config.isBottomExpanded()) {
            // 先画 最后 一行cell
            (hourCount-config.getEndHour()) + rowStart
        } else {
            // 头肩模式
            rowStart + 1
        }

        // 画 背景
        canvas.drawRect(0f, (rowStart * rowHeight).toFloat(),
            width.toFloat(), (rowNum * rowHeight).toFloat(),
            backgroundPaint)

        // 画 分隔线 =
        for (i in rowStart until rowNum) {
            // Starts at rowStart, so this band redraws the line at its own top edge.
            canvas.drawLine(0f, (i *rowHeight).toFloat(),
                width.toFloat(), (i *rowHeight).toFloat(), dividerPaint)
        }
        // 画 分隔线 =|  (纵向)
        canvas.drawLine(0f, (rowStart*rowHeight).toFloat(),
            0f, (rowNum * rowHeight).toFloat(),
            dividerPaint)
        canvas.drawLine(width.toFloat(), (rowStart*rowHeight).toFloat(),
            width.toFloat(), (rowNum * rowHeight).toFloat(),
            dividerPaint)
    }
}
