/*
 * A view that draws only horizontal lines: rowCount full-width lines, each at
 * WeekViewFragment.getRowHeight times the WeekViewConfig top offset for that row index. The count
 * defaults to 4 and can be set from XML. It has no setter, so the count stays fixed after
 * inflation.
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
class CustomRowLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var rowCount = 4
    private var linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val instance = WeekViewConfig.getInstance()

    init {
        linePaint.color = context.resources.getColor(R.color.a5_font_hint)
        bgPaint.color = ColorUtils.getColor(R.color.b17_bg_card_α4)
        loadAttributes(attrs)
    }

    private fun drawRows(canvas: Canvas) {
        for (i in 0 until rowCount) {
            // The y position comes from the shared row height and config offsets, not from this
            // view's height. Lines below the view's bounds are clipped by the canvas.
            val y = WeekViewFragment.getRowHeight(context)* instance.getTopOffset(i)
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        }
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator)
        // The row count is read from the CircleIndicator_radius attribute, keeping 4 when the
        // attribute is absent.
        rowCount = typedArray.getInt(R.styleable.CircleIndicator_radius, rowCount)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRows(canvas)
    }
}
