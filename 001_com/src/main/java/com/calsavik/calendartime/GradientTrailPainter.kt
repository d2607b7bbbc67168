/*
 * Draws a chart line as a filled area under a smoothed curve through the points, revealed
 * progressively by an animation. On the first draw with points, it builds the outline once,
 * measures its length, and starts a ValueAnimator. Each animator update copies a longer leading
 * piece of the outline into the shared path and requests a redraw. Every draw paints that path
 * with the gradient paint, and cancelAnimation stops further growth.
 */
package com.calsavik.calendartime

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.view.View

/**
 * height is both where the gradient ends and the baseline the filled outline closes down to.
 */
internal class GradientTrailPainter(
    points: List<ChartPoint>,
    view: View,
    val height: Float = 0f
) : BaseRenderer(points, view) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = view.context.getColor(R.color.a1_theme_main)
        // The gradient runs vertically from y 0 to height: the α10 colour holds down to 70% of
        // height, then fades to α0 at height, and CLAMP keeps the end colours beyond that range.
        shader = LinearGradient(
            0f,
            0f,
            0f,
            height,
            intArrayOf(view.context.getColor(R.color.a1_theme_main_α10), view.context.getColor(R.color.a1_theme_main_α0)),
            floatArrayOf(0.7f, 1f),
            Shader.TileMode.CLAMP
        )
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private var path = Path()

    // 渐变动画控制
    private var pathMeasure: PathMeasure? = null
    private var animator: ValueAnimator? = null
    private var pathLength = 0f

    /**
     * Listeners are removed before cancelling, so no further update can reset the path or
     * invalidate the view; the last drawn segment stays.
     */
    override fun cancelAnimation() {
        animator?.removeAllUpdateListeners()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }


    override fun draw(canvas: Canvas?) {
        if (points.isNullOrEmpty()) return

        // 路径长度为 0 时才构建路径并启动动画
        if (pathLength == 0f && animator == null) {
            val firstPoint = points!!.first()
            val linePath = Path().apply {
                moveTo(firstPoint.x, firstPoint.y) // 将路径的起点移动到第一个点
                for (i in 1 until points!!.size) { // 从第二个点开始遍历
                    val currentPoint = points!![i]
                    val previousPoint = points!![i - 1]
                    // Control points sit at the horizontal midpoint and are pushed by a tenth of
                    // the height change, e.g. (0,100) to (40,60) gives controls (20,104) and
                    // (20,56).
                    if (currentPoint.y < previousPoint.y) {
                        cubicTo(
                            previousPoint.x + (currentPoint.x - previousPoint.x) / 2f, previousPoint.y - (currentPoint.y - previousPoint.y) / 10f,
                            currentPoint.x - (currentPoint.x - previousPoint.x) / 2f, currentPoint.y + (currentPoint.y - previousPoint.y) / 10f,
                            currentPoint.x,
                            currentPoint.y
                        )
                    } else if (currentPoint.y > previousPoint.y) {
                        cubicTo(
                            previousPoint.x + (currentPoint.x - previousPoint.x) / 2f, previousPoint.y - (currentPoint.y - previousPoint.y) / 10f,
                            currentPoint.x - (currentPoint.x - previousPoint.x) / 2f, currentPoint.y + (currentPoint.y - previousPoint.y) / 10f,
                            currentPoint.x,
                            currentPoint.y
                        )
                    }else{
                        // Equal heights join with a straight segment.
                        lineTo(currentPoint.x, currentPoint.y) // 绘制前一个点到当前点的线段
                    }

                }
            }

            if (!linePath.isEmpty) {
                // Dropping to the baseline at height and back turns the curve into a closed area
                // for the fill.
                linePath.lineTo(points!!.last().x, height) // 绘制到底部右侧
                linePath.lineTo(points!!.first().x, height) // 绘制到底部左侧
                linePath.lineTo(points!!.first().x, points!!.first().y) // 回到第一个点
                linePath.close()// 关闭路径
            }

            // forceClosed makes the measured length include the closing edge as well.
            pathMeasure = PathMeasure(linePath, true)

            pathLength = pathMeasure!!.length

            animator = ValueAnimator.ofFloat(0f, pathLength)
        // 50 ms per point, so 20 points animate over 1000 ms.
        animator?.duration = points!!.size * 50L // 动画时长
            animator?.addUpdateListener { animation ->
                val animValue = animation.animatedValue as Float
                // Each frame rebuilds the path from the outline's start up to the animated
                // distance.
                path.reset()
                path.lineTo(0f, 0f)
                pathMeasure?.getSegment(0f, animValue, path, true)
                view.postInvalidate()
            }
            animator?.start()

            path.moveTo(firstPoint.x, firstPoint.y)
            pathMeasure?.getSegment(0f, 0f, path, true)
        }

        canvas?.drawPath(path, paint)

    }

}
