/*
 * Paints the dots itself in onDraw. setCount remeasures and redraws, while setPosition and
 * setSelectedColor only redraw. Radius and gap are in dp, scaled by screen density, so the dots
 * keep their size across screens.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Row of page dots under a pager: one per page, the current one in the selected colour; hidden when set not visible. */
class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private val radius = 3 * density
    private val gap = 8 * density
    private var count = 0
    private var position = 0
    private var selectedColor = Color.parseColor("#FF8700")
    private val normalColor = Color.parseColor("#D8D8D8")

    fun setCount(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    fun setPosition(position: Int) {
        this.position = position
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is one dot plus vertical padding plus 8dp of margin; width follows the parent's
        // spec.
        val h = (radius * 2 + paddingTop + paddingBottom + 8 * density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (count <= 0) return
        // The row is centred: 3 dots at density 2 give radius 6 and gap 16, so total = 3*12 + 2*16
        // = 68 px and the first centre is (width - 68)/2 + 6.
        val total = count * radius * 2 + (count - 1) * gap
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            // A position outside 0..count-1 leaves every dot in the normal colour.
            paint.color = if (i == position) selectedColor else normalColor
            canvas.drawCircle(x, y, radius, paint)
            x += radius * 2 + gap
        }
    }
}
