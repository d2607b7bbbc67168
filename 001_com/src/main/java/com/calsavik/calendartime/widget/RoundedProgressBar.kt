/*
 * Draws a circular progress ring: a full circle is drawn first as the track, then a round-capped
 * arc is drawn over it, starting at the top and sweeping clockwise in proportion to progress.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.dpToPxInt

class RoundedProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint().apply {
        color = ColorUtils.getColor(context, R.color.b17_bg_card_α4)
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPxInt(3).toFloat()
        isAntiAlias = true
    }

    private val progressPaint = Paint().apply {
        color = ColorUtils.getColor(context, R.color.a1_theme_main)
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPxInt(3).toFloat()
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Progress is on a 0 to 100 scale, and each set triggers a redraw. For example, 25 becomes (25
     * / 100) * 360 = 90 degrees of sweep in onDraw.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Both the circle and the arc are inset by the progress stroke width, so the ring stays inside
     * the view's bounds. The track radius uses only the width, so a view that is not square gets a
     * centred circle sized to its width.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制底圆（轨道）
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            width / 2f - progressPaint.strokeWidth,
            trackPaint
        )

        // 计算扫描角度
        val sweepAngle = (progress / 100f) * 360f

        // 绘制进度扇形
        canvas.drawArc(
            progressPaint.strokeWidth,
            progressPaint.strokeWidth,
            width - progressPaint.strokeWidth,
            height - progressPaint.strokeWidth,
            -90f, // 起始角度（顶部）
            sweepAngle, // 扫描角度
            false,
            progressPaint
        )
    }

}
