/*
 * Paints the day view's background grid in three vertical bands, all read from the shared "day"
 * WeekViewConfig: an upper band before the start hour, the middle hour rows, and a bottom band
 * after the end hour. Every y position is a row index multiplied by the row height from
 * DayViewFragment. Each onDraw paints the bands in that order. A band that is not expanded shrinks
 * to a single shaded row.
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
import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment

/**
 * 日视图三大功能块的背景
 */
@StabilityInferred(parameters = 0)
class DayViewGrid @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var hourCount = 24
    private var dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        dividerPaint.color = ColorUtils.getColor(R.color.b6_bg_schedule_view_divider)
        backgroundPaint.color = ColorUtils.getColor(R.color.b19_bg)
    }

    // 上半区未展开
    private fun drawUpperDividers(canvas: Canvas) {
        val rowHeightPx = DayViewFragment.getRowHeightPx(context)
        val calendar: WeekViewConfig = WeekViewConfig.getInstance("day")
        // If start hour is 8 and the band is expanded, rows 0 to 8 are shaded and dividers are
        // drawn at rows 1 to 7. When collapsed, one row is shaded and the divider loop is empty,
        // because 1 until 1 has no values.
        val upperTopPos = if (calendar.isExpanded())  calendar.getStartHour() else 1
        canvas.drawRect(0f, 0f, width.toFloat(), upperTopPos * rowHeightPx, backgroundPaint)
        for (hour in 1 until  upperTopPos) {
            val y = hour * rowHeightPx
            canvas.drawLine(0f, y, width.toFloat(), y, dividerPaint)
        }
    }

    // 中间区域的分割线
    private fun drawLowerDividers(canvas: Canvas) {
        val rowHeightPx = DayViewFragment.getRowHeightPx(context)
        val calendar: WeekViewConfig = WeekViewConfig.getInstance("day")
        for (hour in calendar.getStartHour() until calendar.getEndHour()) {
            // Position comes from getTopOffset(hour) rather than the hour itself, so the rows
            // depend on the config's mapping of hours to rows.
            val y =
                calendar.getTopOffset(hour) * rowHeightPx
           canvas.drawLine(0f, y, width.toFloat(), y, dividerPaint)
        }
    }
    // 底部区域的背景及分割线
    private fun drawHighlightedRows(canvas: Canvas) {
        val rowHeightPx = DayViewFragment.getRowHeightPx(context)
        val config = WeekViewConfig.getInstance("day")
        // The bottom band starts at the row where the end hour falls.
        val topRows: Int = config.getTopOffset(config.getEndHour())
        // 计算底部区域的结束行
        val bottomRows: Int = if (config.isBottomExpanded()) {
            // When expanded, the band gets one row per hour left before hourCount (24). If end
            // hour is 20 at offset 13, the band covers rows 13 to 17.
            topRows + (hourCount - config.getEndHour())
        } else {
            topRows + 1
        }
        canvas.drawRect(
            0f,
            topRows.toFloat() * rowHeightPx,
            width.toFloat(),
            bottomRows.toFloat() * rowHeightPx,
            backgroundPaint
        )

        // A divider is drawn at the top edge of each bottom-band row, including the first one at
        // topRows.
        for (hour in topRows until bottomRows) {
            val y = hour.toFloat() * rowHeightPx
            canvas.drawLine(0f, y, width.toFloat(), y, dividerPaint)
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawUpperDividers(canvas)
        drawLowerDividers(canvas)
        drawHighlightedRows(canvas)
    }
}
