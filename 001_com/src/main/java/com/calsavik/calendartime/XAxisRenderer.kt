package com.calsavik.calendartime

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.view.View

/** The x-axis labels of the statistics curve, centred on their points (label i at point i); a "\n" splits a label into two lines. */
class XAxisRenderer(points: List<ChartPoint>, private val labels: List<String>, view: View) : BaseRenderer(points, view) {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DimenUtils.dpToPxInt(12).toFloat()
        color = ColorUtils.getColor(view.context, R.color.a3_font_auxiliary)
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas?) {
        canvas ?: return
        val lineHeight = paint.descent() - paint.ascent()
        for (i in 0 until minOf(points.size, labels.size)) {
            val lines = labels[i].split("\n")
            var y = points[i].y - lineHeight * (lines.size - 1) / 2 - (paint.descent() + paint.ascent()) / 2
            for (line in lines) {
                canvas.drawText(line, points[i].x, y, paint)
                y += lineHeight
            }
        }
    }
}
