/*
 * Draws one circle centred in the view, with radius half the shorter side, so a non-square view
 * still shows a round dot. setBg swaps the colour and redraws.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A filled circle of one colour (list label dot, floating timer background). */
class CircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33000000 }

    fun setBg(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
