/*
 * Renders chart points as a smoothed stroke that grows along its length. On the first draw with
 * points, draw builds a curved path through them, measures it with PathMeasure and starts a
 * ValueAnimator running from 0 to that length. Each animation update copies the measured segment
 * up to the current distance into path and posts an invalidate, so later draws paint the longer
 * stroke. cancelAnimation detaches the update listener and stops the animator if it is still
 * running.
 */
package com.calsavik.calendartime

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View

/**
 * Draws the points as a smoothed stroke that is revealed progressively along its length.
 */
class AnimatedPathRenderer(points: List<ChartPoint>, view: View, val animated: Boolean)
    : BaseRenderer(points, view) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ColorUtils.getColor(view.context, R.color.a1_theme_main)
        strokeWidth = DimenUtils.dpToPxInt(2).toFloat()
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private var animator: ValueAnimator? = null
    private var path = Path()
    private var pathMeasure: PathMeasure? = null
    private var pathLength = 0f

    override fun cancelAnimation() {
        animator?.removeAllUpdateListeners()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

    override fun draw(canvas: Canvas?) {
        if (points.isNullOrEmpty()) return
        // The full path is built and the reveal animation started only on the first draw
        if (pathLength == 0f && animator == null) {
            val firstTb = points[0]
            val linePath = Path().apply { moveTo(firstTb.x, firstTb.y) }
            points.indices
                    .drop(1)
                    .forEach { i ->
                        val tb = points[i]
                        val preTb = points[i - 1]
                        // Rising and falling steps both put the control points at the horizontal
                        // midpoint, pushed vertically by a tenth of the rise; from (0,100) to
                        // (40,60) the controls are (20,104) and (20,56). Equal heights get a
                        // straight line.
                        when {
                            tb.y < preTb.y -> {
                                linePath.cubicTo(preTb.x + (tb.x - preTb.x) / 2,
                                        preTb.y - (tb.y - preTb.y) / 10,
                                        tb.x - (tb.x - preTb.x) / 2,
                                        tb.y + (tb.y - preTb.y) / 10, tb.x, tb.y)
                            }
                            tb.y > preTb.y -> {
                                linePath.cubicTo(preTb.x + (tb.x - preTb.x) / 2,
                                        preTb.y - (tb.y - preTb.y) / 10,
                                        tb.x - (tb.x - preTb.x) / 2,
                                        tb.y + (tb.y - preTb.y) / 10, tb.x, tb.y)
                            }
                            else -> linePath.lineTo(tb.x, tb.y)
                        }

                    }

            pathMeasure = PathMeasure().apply {
                setPath(linePath, false)
                pathLength = length
            }

            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                // Allows 50 ms per point, so 10 points take 500 ms; a zero duration makes the
                // animation reach the full length at once.
                duration = if (animated) points.size * 50L else 0
                addUpdateListener(::updatePath)
                start()
            }

            path.moveTo(firstTb.x, firstTb.y)
            pathMeasure?.getSegment(0f, 0f, path, true)
        }
        canvas?.drawPath(path, paint)
    }

    private fun updatePath(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        path.reset()
        path.lineTo(0f, 0f)
        // Appends the part of the measured path from its start to the animated distance, starting
        // with a move to its first point.
        pathMeasure?.getSegment(0f, value, path, true)
        view.postInvalidate()
    }
}
