/*
 * A view that draws a time grid. It draws rowCount horizontal lines, placed at
 * WeekViewFragment.getRowHeight times the WeekViewConfig top offset for each row. It also draws
 * daysCount vertical lines that split the width into equal columns. The row count can come from
 * XML or from setGridSize, which also sets the column count and redraws.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment
import com.calsavik.calendartime.widget.weekview.WeekViewConfig

@StabilityInferred(parameters = 0)
class CustomGridLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * The default is 24 rows, overridden in loadAttributes by the CircleIndicator_radius attribute
     * when present.
     */
    private var rowCount = 24
    var daysCount=7
    private var linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val instance = WeekViewConfig.getInstance()

    init {
        linePaint.color = context.resources.getColor(R.color.a5_font_hint)
        bgPaint.color = ColorUtils.getColor(R.color.b17_bg_card_α4)
        loadAttributes(attrs)
    }

    private fun drawGrid(canvas: Canvas) {

        for (i in 0 until rowCount) {
            // Row i sits at the row height times getTopOffset(i), so the spacing follows the
            // shared config rather than this view's height.
            val y = WeekViewFragment.getRowHeight(context)* instance.getTopOffset(i)
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        }
        for (i in 0 until daysCount) {
            // Example: width 700 with 7 days puts lines at 0, 100 and so on up to 600, with no
            // line at the right edge.
            val x = width.toFloat() / daysCount * i
            canvas.drawLine(x, 0f, x, height.toFloat(), linePaint)
        }
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator)
        rowCount = typedArray.getInt(R.styleable.CircleIndicator_radius, rowCount)
        typedArray.recycle()
    }

    /**
     * This only invalidates, because the grid counts affect drawing and not the view's measured
     * size.
     */
    fun setGridSize(row: Int, daysCount: Int) {
        this.rowCount = row
        this.daysCount = daysCount
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawGrid(canvas)
    }
}
