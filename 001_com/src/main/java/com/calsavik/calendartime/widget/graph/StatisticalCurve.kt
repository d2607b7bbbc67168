/*
 * Draws a line chart as a stack of renderer layers that is rebuilt on each updateCurves call and
 * painted in list order by onDraw. updateCurves cancels the previous layers' animations and sorts
 * the Y labels numerically. It then lays out horizontal grid rows with Y labels, followed by
 * vertical grid lines with X labels for the marked labels. Last, it maps each X label's value onto
 * a pixel height between the lowest and highest Y rows to build the curve, its points and a
 * gradient fill beneath it. Positions come from the width and height stored by onSizeChanged, so
 * they are only meaningful once the view has been sized.
 */
package com.calsavik.calendartime.widget.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.AnimatedPathRenderer
import com.calsavik.calendartime.AxisLabel
import com.calsavik.calendartime.BaseRenderer
import com.calsavik.calendartime.ChartPoint
import com.calsavik.calendartime.ChartPoint2
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.CurveSegmentRenderer
import com.calsavik.calendartime.GradientTrailPainter
import com.calsavik.calendartime.GridLineRenderer
import com.calsavik.calendartime.PointRenderer
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.PointsRenderer
import com.calsavik.calendartime.XAxisRenderer
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.dipToPxFloat
import kotlin.math.max

/**
 * 统计曲线视图（外部直接调用 [updateCurves] 更新数据）
 */
class StatisticalCurve(context: Context, attr: AttributeSet) : View(context, attr) {

    /**
     * Stored by onSizeChanged and read by updateCurves; both stay zero until the first size
     * change.
     */
    private var width = 0
    private var height = 0

    /**
     * Widest Y label (text plus suffix) as measured with textPaint; the plot area starts at this
     * width plus xPadding.
     */
    private var maxLabelWidth = 0f
    /**
     * Size of the last yCoords passed in, recorded even when updateCurves returns early.
     */
    var yCoordsSize = 0
    /**
     * Reset on every update: 15dp when the X labels wrap onto two lines, 10dp otherwise.
     */
    private var xPadding = ScreenUtils.dpToPxInt(15)
    private val bottomPadding = ScreenUtils.dpToPxInt(10)
    /**
     * Height of the X label band at the bottom: 32dp for two-line labels, 12dp otherwise.
     */
    private var xLabelHeight = ScreenUtils.dpToPxInt(12)

    private var textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Paint order: earlier entries are drawn beneath later ones.
     */
    private val layers = mutableListOf<BaseRenderer>()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dipToPxFloat(0.5f)
        style = Paint.Style.STROKE
    }

    // 虚线画笔
    private val dashedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dipToPxFloat(0.5f)
        style = Paint.Style.STROKE
        // Dashes 20px long with 10px gaps.
        pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
    }

    init {
        textPaint.textSize = ScreenUtils.dpToPxInt(12).toFloat()
    }

    /**
     * 更新曲线
     *
     * @param xCoords 所有 X 轴坐标点（其中通过 [AxisLabel.isMarked] 标记是否保留）
     * @param yCoords 所有 Y 轴坐标点（其中通过 [AxisLabel.isMarked] 标记是否保留）
     * @param targets 与 x 轴坐标标签对应的数据点，缺少值的点默认为 0
     * @param xEndCoord 最后一个有效的 X 轴标签，位于该标签后的位置将不绘制曲线
     */
    fun updateCurves(
        xCoords: List<AxisLabel>,
        yCoords: MutableList<AxisLabel>,
        targets: List<ChartPoint2>,
        xEndCoord: AxisLabel? = null,
        lineAnim: Boolean = true
    ) {
        // Stops the old layers' animations before the list is dropped, so they do not keep
        // running.
        for (layer in layers) {
            layer.cancelAnimation()
        }
        // Set before the early return, so it reflects the input even when nothing is drawn.
        yCoordsSize = yCoords.size
        layers.clear()
        // Both steps below divide by size - 1, so each axis needs at least two labels; otherwise
        // layers stays empty.
        if (yCoords.isEmpty() || xCoords.isEmpty() || xCoords.size == 1 || yCoords.size == 1) {
            return
        }
        // 设置网格线的颜色
        val color = ColorUtils.getColor(ZjzyApplication.INSTANCE.getAppContext(), R.color.b18_bg_card_α5)
        linePaint.color = color
        dashedPaint.color = color

        // 首先进行坐标轴的布局
        // Y 轴坐标按数值升序排列
        if (yCoords.size > 1) {
            // Sorts the caller's list in place, so afterwards yCoords[0] is the smallest value and
            // the last entry the largest.
            yCoords.sortWith(CoordinateComparator())
        }
        maxLabelWidth = 0f
        for (coord in yCoords) {
            maxLabelWidth = max(textPaint.measureText(coord.text + coord.suffix), maxLabelWidth)
        }
        // A newline in the last X label is taken to mean two-line labels, which need a taller
        // band.
        if (xCoords.last().text.contains("\n")) {
            xPadding = ScreenUtils.dpToPxInt(15)
            xLabelHeight = ScreenUtils.dpToPxInt(32)
        } else {
            xPadding = ScreenUtils.dpToPxInt(10)
            xLabelHeight = ScreenUtils.dpToPxInt(12)
        }
        val ystep =
            (height - ScreenUtils.dpToPxInt(10) - xLabelHeight - bottomPadding) * 1f / (yCoords.size - 1)
        // Row spacing is the height left after the 10dp top margin, the label band and
        // bottomPadding, split into size - 1 gaps. For example, height 300 with 10, 12 and 10 px
        // gives 268 / 4 = 67 for five labels.
        val ycoordPoints = mutableListOf<ChartPoint>()
        val labledYCoords = mutableListOf<AxisLabel>()
        for ((index, value) in yCoords.withIndex()) {
            val left = maxLabelWidth / 2
            val y = ystep * (yCoords.size - 1 - index) + ScreenUtils.dpToPxInt(10)   // the first (smallest) label at the bottom
            val lineCoords = mutableListOf<ChartPoint>()
            // A segment renderer is added for every row, but only marked rows get endpoints. Each
            // endpoint also carries the row index.
            val lineLayer = CurveSegmentRenderer(lineCoords, this, linePaint, dashedPaint)
            // Label anchor centred in the label column at maxLabelWidth / 2.
            ycoordPoints += ChartPoint(left, y)
            layers += lineLayer
            if (yCoords[index].isMarked) {
                lineCoords += ChartPoint(maxLabelWidth + xPadding, y, index)
                lineCoords += ChartPoint(width - xPadding.toFloat(), y, index)
                labledYCoords += yCoords[index]
            }
        }
        val labelPoints = ycoordPoints.filterIndexed { i, _ -> yCoords[i].isMarked }
        // Only the points of marked rows are passed, so each point pairs with its marked label.
        layers += PointRenderer(labelPoints, labledYCoords, this)

        // X 轴
        // 第一个左侧有个 Padding，防止被 Y 轴的坐标值挤掉
        val xstep = (width - xPadding - maxLabelWidth - xPadding) * 1f / (xCoords.size - 1)
        val xcoordPoints = mutableListOf<ChartPoint>()
        val labledXCoords = mutableListOf<String>()
        for ((index, value) in xCoords.withIndex()) {
            // Marked and unmarked labels share one step, so hidden columns still take up space.
            // For example, width 400, xPadding 10, maxLabelWidth 30 and five labels give xstep
            // 87.5 and put column 2 at 215.
            val left = xstep * index + maxLabelWidth + xPadding
            // Centre of the bottom label band; xLabelHeight / 2 uses integer division.
            val y = height - xLabelHeight / 2
            if (xCoords[index].isMarked) {
                xcoordPoints += ChartPoint(left, y.toFloat())
                val lineCoords = mutableListOf<ChartPoint>()
                // Vertical grid line from the top of the view down to the top of the label band.
                lineCoords += ChartPoint(left, 0f, index)
                lineCoords += ChartPoint(left, (height - bottomPadding - xLabelHeight).toFloat(), index)
                layers += GridLineRenderer(lineCoords, this)
                labledXCoords += xCoords[index].text
            }
        }
        layers += XAxisRenderer(xcoordPoints, labledXCoords, this)

        // 曲线
        val coords = mutableListOf<ChartPoint>()
        // One point is added per X label, and labels missing from targets count as 0. The loop
        // stops after the point for xEndCoord, so later columns get no curve.
        for ((index, value) in xCoords.withIndex()) {
            if (targets.isEmpty()) break
            // With duplicate labels in targets, the first match wins.
            val first = targets.firstOrNull { it.label == value.text } ?: ChartPoint2(value.text, 0)
            val label = first.label
            val number = first.value
            if (index >= 0) {
                val x = xstep * index + maxLabelWidth + xPadding
                // Linear map from the bottom row's value to the top row's value, which requires
                // integer label text. For example, rows 0..100 at y 278 and 10 place value 25 at
                // 278 - 268 * 25 / 100 = 211.
                val text = yCoords[0].text.toInt()
                val y =
                    ycoordPoints.first().y - (ycoordPoints.first().y - ycoordPoints.last().y) * (number - text) / (yCoords.last().text.toInt() - yCoords[0].text.toInt())
                coords += ChartPoint(x, y)
            }
            if (value == xEndCoord) break
        }
        // The path, the points and the gradient below all share the same coords list.
        val pathLayer = AnimatedPathRenderer(coords, this, lineAnim)
        val trendLayer = PointsRenderer(coords, this)
        layers += pathLayer
        layers += trendLayer
        val coordsForGradient = coords
        // The gradient reaches down to the top of the X label band.
        val trailLayer = GradientTrailPainter(coordsForGradient, this, (height - bottomPadding - xLabelHeight).toFloat())
        layers += trailLayer
        // postInvalidate schedules onDraw and can be called off the UI thread.
        postInvalidate()
    }

    // 绘制各层（从底层到顶层）
    override fun onDraw(canvas: Canvas) {
        // Layers draw in insertion order: grid rows, Y labels, columns, X labels, path, points,
        // then gradient.
        layers.forEach {
            it.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    // Y 轴坐标升序排列
    private class CoordinateComparator : Comparator<AxisLabel> {
        override fun compare(o1: AxisLabel, o2: AxisLabel): Int {
            // Parses the label text as Int; text that is not numeric throws NumberFormatException.
            return o1.text.toInt().compareTo(o2.text.toInt())
        }

    }
}
