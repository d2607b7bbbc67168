/*
 * Draws a single line segment between the first two chart points. It uses the solid paint when the
 * first point is on layer yCoordsSize - 1 and the dashed paint for any other layer. Points after
 * the second are ignored.
 */
package com.calsavik.calendartime

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.calsavik.calendartime.widget.graph.StatisticalCurve

/**
 * 曲线段渲染器
 */
class CurveSegmentRenderer(
    points: MutableList<ChartPoint>,
    view: View,
    private val solidPaint: Paint,
    private val dashPaint: Paint
) : BaseRenderer(points, view) {

    override fun draw(canvas: Canvas?) {
        if (points == null || points.isEmpty()) return

        val yCoordsSize = (view as StatisticalCurve).yCoordsSize
        canvas?.let {
            if (points.size > 1) {
                val sp = points[0]
                val ep = points[1]
                // With 5 y coordinates, only a start point on layer 4 gets the solid line; layers
                // 0 to 3 are dashed.
                if (sp.layer == yCoordsSize - 1) {
                    canvas.drawLine(sp.x, sp.y, ep.x, ep.y, solidPaint)
                } else {
                    canvas.drawLine(sp.x, sp.y, ep.x, ep.y, dashPaint)
                }
            }
        }
    }
}
