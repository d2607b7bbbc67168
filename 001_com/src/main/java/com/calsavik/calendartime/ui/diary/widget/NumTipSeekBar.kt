/*
 * Draws the value after the bar itself. The 16dp top padding set in init leaves room for the 11dp
 * label, whose baseline sits at the label's text size from the top.
 */
package com.calsavik.calendartime.ui.diary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** Seek bar of the diary's font panel that writes the value ([tipOffset] + progress) above its thumb. */
class NumTipSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {
    var tipOffset = 0
    private val tipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    init {
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(paddingLeft, pad, paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With width 240, 20px side paddings, max 50 and progress 25: 20 + 200*25/50 = 120.
        // Clamping max to at least 1 avoids a division by zero.
        val x = paddingLeft + (width - paddingLeft - paddingRight) * progress / max.coerceAtLeast(1).toFloat()
        canvas.drawText((tipOffset + progress).toString(), x, tipPaint.textSize, tipPaint)
    }
}
