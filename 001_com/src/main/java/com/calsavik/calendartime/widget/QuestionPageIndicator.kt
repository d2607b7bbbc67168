/*
 * Draws a row of rounded dots, one per page. The dot at currentPosition is widened toward
 * activeWidth and coloured toward selectedColor. As positionOffset moves from 0 to 1, that width
 * and colour shift onto the next dot. setPageOffset redraws the row, and setPageCount also
 * re-measures it.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class QuestionPageIndicator(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var unselectedColor = 0x14333333
    /**
     * This literal does not fit in an Int, so it is a Long; it is converted with toInt() when
     * drawing.
     */
    private var selectedColor = 0xFFFF8700
    private var dotWidth = dpToPx(15f)
    private var activeWidth = dpToPx(30f)
    private val dotHeight = dpToPx(5f)
    private val dotSpacing = dpToPx(10f)
    private var pageCount = 8
    private var currentPosition = 0
    private var positionOffset = 0f

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 15 dp at density 2.75
     * gives 41.25 + 0.5 = 41.75, which becomes 41.
     */
    fun dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Each ARGB channel is interpolated linearly and truncated. A fraction of 0 gives startColor
     * and 1 gives endColor; a red channel going from 0 to 255 at 0.5 gives 127.
     */
    fun blendColor(startColor: Int, endColor: Int, fraction: Float): Int {
        val (sr, sg, sb, sa) = intArrayOf(Color.red(startColor), Color.green(startColor), Color.blue(startColor), Color.alpha(startColor))
        val (er, eg, eb, ea) = intArrayOf(Color.red(endColor), Color.green(endColor), Color.blue(endColor), Color.alpha(endColor))

        return Color.argb(
            (sa + (ea - sa) * fraction).toInt(),
            (sr + (er - sr) * fraction).toInt(),
            (sg + (eg - sg) * fraction).toInt(),
            (sb + (eb - sb) * fraction).toInt()
        )
    }

    /**
     * At density 1 with offset 0.25, the current dot is 15 + 15 × 0.75 = 26.25 px and the next is
     * 15 + 15 × 0.25 = 18.75 px. The pair always sums to dotWidth + activeWidth, so the row's
     * total width stays constant.
     */
    fun getDotWidthAt(index: Int, pos: Int, offset: Float): Float {
        return when (index) {
            pos -> dotWidth + (activeWidth - dotWidth) * (1 - offset)
            pos + 1 -> dotWidth + (activeWidth - dotWidth) * offset
            else -> dotWidth.toFloat()
        }
    }

    fun setPageOffset(position: Int, offset: Float) {
        currentPosition = position
        positionOffset = offset
        invalidate()
    }
    /**
     * requestLayout is needed because the measured width depends on pageCount.
     */
    fun setPageCount(num:Int){
        this.pageCount=num
        requestLayout()
        postInvalidate()
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var startX = 0f

        for (i in 0 until pageCount) {
            val currentWidth = if (i == currentPosition || i == currentPosition + 1) {
                getDotWidthAt(i, currentPosition, positionOffset)
            } else {
                dotWidth.toFloat()
            }

            paint.color = when (i) {
                // On the last page, currentPosition + 1 equals pageCount, so no following dot is
                // drawn to receive the fading colour.
                currentPosition -> blendColor(selectedColor.toInt(), unselectedColor, positionOffset)
                currentPosition + 1 -> blendColor(unselectedColor, selectedColor.toInt(), positionOffset)
                else -> unselectedColor
            }

            val rect = RectF(startX, 0f, startX + currentWidth, dotHeight.toFloat())
            // The corner radius is 2.5 dp, half of the 5 dp dot height, so the dot ends are
            // rounded.
            canvas.drawRoundRect(rect,
                context.resources.displayMetrics.density * 2.5f, context.resources.displayMetrics.density * 2.5f, paint)
            // Each dot starts dotSpacing past the end of the previous one.
            startX += currentWidth + dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For 8 pages at density 1: 7 × 10 + 8 × 15 + 15 = 205 px. This matches the drawn width,
        // because the two animated dots always add up to one extra (activeWidth − dotWidth).
        val desiredWidth = (pageCount - 1) * dotSpacing + pageCount * dotWidth + (activeWidth - dotWidth)
        val desiredHeight = dotHeight
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }
}
