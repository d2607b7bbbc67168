package com.calsavik.calendartime

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** A vertical grid line of the statistics curve, from its first point to its second. */
class GridLineRenderer(points: List<ChartPoint>, view: View) : BaseRenderer(points, view) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DimenUtils.dipToPxFloat(0.5f)
        color = ColorUtils.getColor(view.context, R.color.b18_bg_card_α5)
    }

    override fun draw(canvas: Canvas?) {
        if (canvas == null || points.size < 2) return
        canvas.drawLine(points[0].x, points[0].y, points[1].x, points[1].y, paint)
    }
}
