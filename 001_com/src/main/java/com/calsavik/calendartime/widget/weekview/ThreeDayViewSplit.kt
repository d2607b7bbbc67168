/*
 * Draws thin vertical column dividers plus a top border line across the full width, using the
 * schedule divider color.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

class ThreeDayViewSplit : View {
    var dividerPaint: Paint
    /**
     * Sets how many vertical lines are drawn.
     */
    var columnCount = 9

    init {
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dividerPaint.color = ColorUtils.getColor(ZjzyApplication.getContext(), R.color.b6_bg_schedule_view_divider)
        // The 0.5 dp stroke is converted to pixels once, when the paint is created.
        dividerPaint.strokeWidth = DimenUtils.dipToPxFloat(0.5f)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawLine(0f, 0f, width.toFloat(), 0f, dividerPaint)
        // The width is always divided by 9, regardless of columnCount; with the default of 9 the
        // lines fall at x = 0, w/9 … 8w/9, so the right edge gets no line.
        val columnWidth = width.toFloat() / 9
        for (i in 0 until columnCount) {
            canvas.drawLine(
                columnWidth * i,
                0f,
                columnWidth * i,
                height.toFloat(),
                dividerPaint
            )
        }
    }
}
