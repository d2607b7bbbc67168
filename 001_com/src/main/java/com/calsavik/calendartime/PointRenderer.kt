/*
 * Draws text labels centred on the chart points held by BaseRenderer, pairing label i with point
 * i.
 */
package com.calsavik.calendartime

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.view.View

/** The y-axis labels of the statistics curve, centred on their points (label i at point i). */
class PointRenderer(points: List<ChartPoint>, private val labels: List<AxisLabel>, view: View) : BaseRenderer(points, view) {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DimenUtils.dpToPxInt(12).toFloat()
        color = ColorUtils.getColor(view.context, R.color.a3_font_auxiliary)
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas?) {
        canvas ?: return
        // Ascent plus descent is negative, so subtracting half of it from y moves the baseline
        // down. This puts the text's vertical middle on the point.
        val half = (paint.descent() + paint.ascent()) / 2
        // Points or labels past the shorter list are skipped.
        for (i in 0 until minOf(points.size, labels.size)) {
            canvas.drawText(labels[i].text + labels[i].suffix, points[i].x, points[i].y - half, paint)
        }
    }
}
