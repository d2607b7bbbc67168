/*
 * Draws a ring chart: a full circle in a track color, overlaid with coloured arcs laid clockwise
 * from the top, one arc per segment. onSizeChanged must run before any drawing, because it sets
 * the center, radius and arc bounds, and each draw helper returns early while these are null.
 * setData replaces the segment list, and setColors and setCircleWidth adjust the paints. Each of
 * these three requests a redraw through postInvalidate.
 */
package com.calsavik.calendartime.widget.pomodoro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.getColorInt

@StabilityInferred(parameters = 0)
class RingPieChartView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var center: Point? = null
    private var radius: Int = 0
    private var arcBounds: RectF? = null
    private var totalDurationText: CharSequence? = null

    private var ringGap = ScreenUtils.dpToPxInt(0)
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)  // 底环
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)    // 进度环
    /**
     * Each pair is (fraction of the full circle, color int). The fraction is multiplied by 360, so
     * 0.25 gives a 90° arc. Nothing here checks that the fractions add up to 1.
     */
    private var segments = mutableListOf<Pair<Float, Int>>()
    /**
     * When true, each arc is drawn 1 degree short, so a sliver of the track shows between
     * neighbouring segments.
     */
    private var showGap = true

    init {
        textPaint.color = context.getColorInt(R.color.a4_font_secondary)
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = dipToPxFloat(13f)

        trackPaint.color = context.getColorInt(R.color.b12_bg_button_unEnable)
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = ScreenUtils.dpToPxInt(20).toFloat()
        trackPaint.strokeCap = Paint.Cap.ROUND

        progressPaint.color = context.getColorInt(R.color.a1_theme_main)
        progressPaint.style = Paint.Style.STROKE
        // No cap is set here, unlike the round-capped track, so segment ends are square.
        progressPaint.strokeWidth = ScreenUtils.dpToPxInt(20).toFloat()
    }


    private fun drawTrack(canvas: Canvas?) {
        // Before the first onSizeChanged, center is null and nothing is drawn.
        val c = center ?: return
        canvas?.drawCircle(
            c.x.toFloat(),
            c.y.toFloat(),
            radius.toFloat(),
            trackPaint
        )
    }


    private fun drawSegments(canvas: Canvas?) {
        val bounds = arcBounds ?: return
        // In drawArc, 0 degrees points right and angles grow clockwise, so -90 starts the first
        // segment at twelve o'clock.
        var startAngle = -90f
        segments.forEach { segment ->
            progressPaint.color = segment.second
            val sweep = 360f * segment.first
            val realSweep = if (showGap) sweep - 1 else sweep
            canvas?.drawArc(bounds, startAngle, realSweep, false, progressPaint)
            // Advances by the full sweep rather than the shortened one, so gaps never shift later
            // segments. With fractions 0.5 and 0.5 and gaps on, the arcs span -90..89 and 90..269.
            startAngle += 360f * segment.first
        }
    }

    /**
     * Centers each line horizontally by subtracting half its measured width. The title sits 10 dp
     * above the center and the duration sits 10 dp below it.
     */
    private fun drawCenterText(canvas: Canvas?) {
        val centerX = (center ?: return).x
        val centerY = (center ?: return).y
        val title = context.getString(R.string.text_total_focus_duration)
        val width = textPaint.measureText(title.toString(), 0, title.length)
        textPaint.color = context.getColorInt(R.color.a4_font_secondary)
        canvas?.drawText(
            title, centerX - width / 2, centerY - dipToPxFloat(10f), textPaint
        )
        val durationWidth = textPaint.measureText(totalDurationText ?: return, 0, title.length)
        canvas?.drawText(
            totalDurationText!!, 0,
            totalDurationText!!.length,
            centerX - durationWidth / 2,
            centerY + dipToPxFloat(10f),
            textPaint
        )
    }

    fun setColors(floatCircleColor: Int, forColor: Int) {
        textPaint.color = floatCircleColor
        progressPaint.color = forColor
        postInvalidate()
    }

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list are not
     * drawn until setData is called again.
     */
    fun setData(
        dataList: List<Pair<Float, Int>>,
        showGap: Boolean = true,
    ) {
        this.showGap = showGap
        segments.clear()
        segments.addAll(dataList)
        postInvalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        drawSegments(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Radius is half the shorter side minus ringGap and the whole stroke width. Because the
        // stroke is centered on the path, this leaves half a stroke of margin. Example: a 300×200
        // px view with a 40 px stroke gives 100 - 0 - 40 = 60.
        center = Point(viewWidth / 2, viewHeight / 2)
        // 半径根据最小边计算
        radius =
            viewWidth.coerceAtMost(viewHeight) / 2 - ringGap - trackPaint.strokeWidth.toInt()

        // 让圆心对齐整个view的中心，算出上下左右的坐标
        arcBounds = RectF(
            (viewWidth / 2 - radius).toFloat(),
            (viewHeight / 2 - radius).toFloat(),
            (viewWidth / 2 + radius).toFloat(),
            (viewHeight / 2 + radius).toFloat()
        )
    }

    fun setCircleWidth(circleWidth: Int) {
        // Only the stroke width changes here. Radius and arc bounds are recomputed only in
        // onSizeChanged.
        trackPaint.strokeWidth = circleWidth.toFloat()
        progressPaint.strokeWidth = circleWidth.toFloat()
        postInvalidate()
    }
}
