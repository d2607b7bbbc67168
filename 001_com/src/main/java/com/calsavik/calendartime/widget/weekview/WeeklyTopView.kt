/*
 * RelativeLayout that paints dayCount vertical dividers splitting its width into equal columns
 * beneath its children. Each constructor takes the divider color from a color resource.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R

class WeeklyTopView : RelativeLayout {
    /**
     * Always 7 here; nothing sets it.
     */
    private var dayCount = 7
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
    }

    constructor(context: Context) : super(context) {
        dividerPaint.color = ColorUtils.getColor(this.context, R.color.b6_bg_schedule_view_divider)
    }

    /**
     * ViewGroups skip onDraw unless will-not-draw is cleared, which the init block does.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Lines fall at i * width / dayCount for i from 0 to dayCount - 1, so the left edge gets a
        // line and the right edge does not. For example, width 700 gives x = 0, 100, …, 600.
        for (i in 0..<dayCount) {
            canvas?.drawLine(i * (this.width * 1f / dayCount), 0f, i * (this.width * 1f / dayCount), height * 1f, dividerPaint)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        dividerPaint.color = ColorUtils.getColor(this.context, R.color.b6_bg_schedule_view_divider)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        dividerPaint.color = ColorUtils.getColor(this.context, R.color.b6_bg_schedule_view_divider)
    }
}
