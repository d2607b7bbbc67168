/*
 * Draws the background grid of a week view in three vertical bands, with row height from
 * WeekViewFragment.getRowHeight and hour settings from the WeekViewConfig singleton. onDraw first
 * paints a shaded leading band for the hours before the start hour, which is a single row when not
 * expanded. Next come the hour lines and day columns between the start and end hours, placed by
 * getTopOffset. Last is a shaded trailing band after the end hour, which is one row unless
 * bottom-expanded. Every band splits the width into daysCount equal columns.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment

class WeeklyViewGrid(context: Context, attrs: AttributeSet, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {
    // 一天的小时数
    private var hoursOfDay = 24
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider)
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorUtils.getColor(R.color.b19_bg)
    }
    /**
     * Number of day columns, read on every draw.
     */
    var daysCount: Int = 7 //天数

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLeadingRows(canvas)
        drawHourLines(canvas)
        drawHighlightedRows(canvas)
    }

    /**
     * 绘制开始的空行 0 ~ startHour
     */
    fun drawLeadingRows(canvas: Canvas) {
        val hourHeight = WeekViewFragment.getRowHeight(context)
        val config = WeekViewConfig.getInstance()
        // Collapsed, the leading band is one row tall; expanded, it spans one row per hour before
        // the start hour.
        var endRow: Int = if (config.isExpanded()) {
            config.getStartHour()
        } else {
            1
        }

        // 绘制开始空行的背景
        val rowMaxHeight = endRow * hourHeight.toFloat()
        // Shaded background over the whole leading band.
        canvas.drawRect(
            0f,
            0f,
            width.toFloat(),
            rowMaxHeight,
            backgroundPaint
        )
        // 绘制行分割线
        for (row in 1..<endRow) {
            val yPos = row * hourHeight.toFloat()
            canvas.drawLine(0f, yPos, width.toFloat(), yPos, linePaint)
        }

        // 绘制列分割线
        val columnWidth = width.toFloat() / daysCount
        for (col in 0..<daysCount) {
            val xPos = col * columnWidth
            canvas.drawLine(xPos, 0f, xPos, rowMaxHeight, linePaint)
        }
    }

    /**
     * 根据给定的起始和结束小时数绘制网格中水平和垂直线。
     * 该方法负责绘制小时分隔线和每天的垂直分隔线。
     *
     * @param canvas 用于绘制的画布对象
     */
    fun drawHourLines(canvas: Canvas) {
        val hourHeight = WeekViewFragment.getRowHeight(context)
        val config = WeekViewConfig.getInstance()
        // Lines at the top of each hour from the start hour up to, but not including, the end
        // hour; getTopOffset gives the position in rows.
        for (hour in config.getStartHour()..<config.getEndHour()) {
            val y = config.getTopOffset(hour) * hourHeight.toFloat()
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        }

        // 绘制列分割线
        val columnWidth = width.toFloat() / daysCount
        // Column lines span only the hour section, from the start hour's offset to the end hour's
        // offset.
        for (col in 0..<daysCount) {
            val xPos = col * columnWidth
            canvas.drawLine(
                xPos, 
                config.getTopOffset(config.getStartHour()) * hourHeight.toFloat(), 
                xPos, 
                config.getTopOffset(config.getEndHour()) * hourHeight.toFloat(), 
                linePaint
            )
        }
    }

    /**
     * 绘制网格中 endHour 之后各行的背景和边框
     * @param canvas 用于绘制的画布
     */
    fun drawHighlightedRows(canvas: Canvas) {
        // 获取每行高度（用于计算 Y 坐标）
        val rowHeight = WeekViewFragment.getRowHeight(context)
        val config = WeekViewConfig.getInstance()

        // 确定绘制区域的开始与结束行索引
        val startRow = config.getTopOffset(config.getEndHour())
        // With end hour 20 and an offset of 13 rows, the collapsed band covers rows 13 to 14.
        // Expanded, it ends at row 24 - 20 + 13 = 17, four rows.
        val endRow: Int = if (!config.isBottomExpanded()) startRow + 1
        else hoursOfDay - config.getEndHour() + startRow

        // 计算背景矩形的顶部和底部坐标
        val zeroRowTop = startRow * rowHeight.toFloat()
        val endRowBottom = endRow * rowHeight.toFloat()

        // 绘制从 endHour 开始的背景
        canvas.drawRect(
            0f,
            zeroRowTop,
            width.toFloat(),
            endRowBottom,
            backgroundPaint
        )

        // 绘制水平网格线（行分割线）
        for (row in startRow..<endRow) {
            // The first line sits at startRow, the edge shared with the hour section.
            val yPos = row * rowHeight.toFloat()
            canvas.drawLine(0f, yPos, width.toFloat(), yPos, linePaint)
        }

        // 绘制列分割线
        val columnWidth = width.toFloat() / daysCount
        for (col in 0..<daysCount) {
            // Column lines are limited to this band's top and bottom.
            val xPos = col * columnWidth
            canvas.drawLine(
                xPos, 
                zeroRowTop, 
                xPos, 
                endRowBottom, 
                linePaint
            )
        }
    }
}
