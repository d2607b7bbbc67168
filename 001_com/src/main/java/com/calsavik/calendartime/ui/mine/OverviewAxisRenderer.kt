package com.calsavik.calendartime.ui.mine

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * Axis renderer that keeps a spacing of at least one between labels and draws multi-line labels.
 */
class OverviewAxisRenderer : XAxisRenderer {

    constructor(viewPortHandler: ViewPortHandler, xAxis: XAxis, yAxis: Transformer) : super(
        viewPortHandler,
        xAxis,
        yAxis
    ) {}


    override fun computeAxisValues(min: Float, max: Float) {
        var yMin = min
        var yMax = max
        val labelCount = mAxis.labelCount
        val range = abs(yMax - yMin).toDouble()
        // Zero labels, an empty or infinite range yields no entries at all, so callers must handle
        // mEntryCount of 0.
        if (labelCount == 0 || range <= 0 || java.lang.Double.isInfinite(range)) {
            mAxis.mEntries = FloatArray(0)
            mAxis.mCenteredEntries = FloatArray(0)
            mAxis.mEntryCount = 0
            return
        }

        // Start from a spacing of one between axis values
        var interval = 1.0

        // If granularity is enabled, then do not allow the interval to go below specified granularity.
        // This is used to avoid repeated values when rounding values for display.
        if (mAxis.isGranularityEnabled && mAxis.granularity > interval) {
            interval = mAxis.granularity.toDouble()
        }

        // Normalize interval
        val intervalMagnitude =
            Utils.roundToNextSignificant(10.0.pow(log10(interval).toInt())).toDouble()
        // Example: granularity 7 gives magnitude 1 and digit 7, so the interval is bumped to 10.
        val intervalSigDigit = (interval / intervalMagnitude).toInt()
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or 90
            interval = floor(10 * intervalMagnitude)
        }

        var n = if (mAxis.isCenterAxisLabelsEnabled) 1 else 0


        if (mAxis.isForceLabelsEnabled) {
                // Forced mode spreads exactly labelCount values evenly from yMin to yMax, e.g.
                // range 10 with 6 labels gives interval 2; labelCount 1 would divide by zero here.
                interval = (range.toFloat() / (labelCount - 1)).toDouble()
                mAxis.mEntryCount = labelCount

                // Arrays only grow and are reused; mEntryCount, not the array size, tells how many
                // entries are valid.
                if (mAxis.mEntries.size < labelCount) {
                    // Ensure stops contains at least numStops elements.
                    mAxis.mEntries = FloatArray(labelCount)
                }

                var v = yMin

                for (i in 0 until labelCount) {
                    mAxis.mEntries[i] = v
                    v += interval.toFloat()
                }

                n = labelCount
        } else {
            // no forced count

            var first = if (interval == 0.0) 0.0 else ceil(yMin / interval) * interval

            if (mAxis.isCenterAxisLabelsEnabled) {
                // Centered labels start one interval earlier
                first -= interval
            }

            // nextUp lets a value sitting exactly on yMax survive float rounding in the loop
            // below.
            val last =
                if (interval == 0.0) 0.0 else Utils.nextUp(
                    floor(yMax / interval) * interval
                )

            if (interval != 0.0) {
                var f = first
                while (f <= last) {
                    ++n
                    f += interval
                }
            }

            mAxis.mEntryCount = n

            if (mAxis.mEntries.size < n) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = FloatArray(n)
            }

            var f = first
            var i = 0
            while (i < n) {
                // -0.0 equals 0.0, so this rewrites negative zero to positive to avoid a "-0"
                // label.
                if (f == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0

                mAxis.mEntries[i] = f.toFloat()
                f += interval
                ++i
            }
        }


        // set decimals
        if (interval < 1) {
            // Decimals follow the interval, e.g. 0.25 gives ceil(0.6) = 1 digit; forced mode can
            // yield fractional intervals here.
            mAxis.mDecimals = ceil(-log10(interval)).toInt()
        } else {
            mAxis.mDecimals = 0
        }

        if (mAxis.isCenterAxisLabelsEnabled) {

            if (mAxis.mCenteredEntries.size < n) {
                // Ensure stops contains at least numStops elements.
                mAxis.mCenteredEntries = FloatArray(n)
            }

            // Centered labels sit half an interval past each entry, between two grid lines.
            val offset = (interval / 2.0f).toFloat()

            for (i in 0 until n) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset
            }
        }
    }

    override fun drawLabel(
        c: Canvas?,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float
    ) {
        // Each newline-separated piece is drawn one text size lower, so a label like "Mon\n05/12"
        // takes two rows.
        val line = formattedLabel.split("\n")
        for (i in 0 until line.size) {
            val vOffset = i * mAxisLabelPaint.textSize
            Utils.drawXAxisValue(
                c,
                line[i],
                x,
                y + vOffset,
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )
        }

    }
}
