/*
 * Turns an axis value range into evenly spaced tick positions, which subclasses draw as labels,
 * grid lines, axis line and limit lines. When the chart is zoomed in, computeRange first swaps in
 * the values visible at the top and bottom of the content area. computeTicks then writes entries,
 * entryCount, centeredEntries and decimals into the shared YAxis. The constructor builds the Paint
 * fields once, and the getters expose them to subclass drawing code.
 */
package com.calsavik.calendartime;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class AxisRenderer extends BaseAxisRenderer {

    public AxisBase transformer;

    public YAxis axis;

    public Paint gridPaint;
    public Paint axisLinePaint;

    public Paint borderPaint;

    public Paint fillPaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase transformer, YAxis yAxis) {
        super(viewPortHandler);
        this.transformer = transformer;
        this.axis = yAxis;
        // Without a ViewPortHandler no Paint is created, so every Paint field and getter stays
        // null.
        if (this.viewPortHandler != null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(90);
            axisLinePaint = new Paint();
            axisLinePaint.setColor(Color.BLACK);
            axisLinePaint.setStrokeWidth(1f);
            axisLinePaint.setStyle(Paint.Style.STROKE);

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    public void computeRange(float min, float max, boolean inverted) {
        // The passed range is replaced only when a content area wider than 10 pixels exists and
        // the Y axis is zoomed in; otherwise the ticks cover min to max as given.
        if (viewPortHandler != null &&
                viewPortHandler.contentWidth() > 10 &&
                !viewPortHandler.isFullyZoomedOutY()) {


            PointD p1 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentTop());
            PointD p2 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentBottom());

            // The bottom-left point supplies min and the top-left point supplies max, swapped when
            // the axis is inverted.
            if (!inverted) {
                min = (float) p2.yValue;
                max = (float) p1.yValue;
            } else {
                min = (float) p1.yValue;
                max = (float) p2.yValue;
            }

            // Both y values are already copied into floats, so the points can go to PointD.recycle
            // here.
            PointD.recycle(p1);
            PointD.recycle(p2);
        }

        computeTicks(min, max);
    }

    public void computeTicks(float min, float max) {
        int labelCount = axis.getLabelCount();

        double range = Math.abs(max - min);

        // No labels, or an empty or infinite range, leaves zero entries, so renderers draw no
        // ticks.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            axis.entries = new float[0];
            axis.centeredEntries = new float[0];
            axis.entryCount = 0;
            return;
        }

        double rawInterval = range / labelCount;
        double interval = Utils.roundToNextSignificant(rawInterval);

        if (axis.isGranularityEnabled()) {
            if (interval < axis.getGranularity()) {
                interval = axis.getGranularity();
            }
        }

        double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        // Leading digits above 5 jump to the next power of ten: if the magnitude is 10 and the
        // interval is 70, the digit is 7 and the interval becomes 100.
        if (intervalSigDigit > 5) {
            interval = Math.floor(10 * intervalMagnitude);
        }

        final boolean centeringEnabled = axis.isCenterAxisLabelsEnabled();
        int n = centeringEnabled ? 1 : 0;

        // Forced labels split the range into labelCount - 1 equal steps starting at min: 0 to 100
        // with 5 labels gives 0, 25, 50, 75, 100.
        if (axis.isForceLabelsEnabled()) {
            interval = ((float) range / (labelCount - 1));
            n = labelCount;
            axis.entryCount = labelCount;

            // Arrays are reused and only grow, so their length can exceed entryCount; readers must
            // stop at entryCount.
            if (axis.entries.length < labelCount) {
                axis.entries = new float[labelCount];
            }

            for (int i = 0; i < labelCount; ++i) {
                axis.entries[i] = min;
                min += interval;
            }
        } else {
            // Ticks snap to multiples of the interval: min 3, max 87 and interval 20 give first 20
            // and last 80, so four entries. With centering, first moves back to 0 and n starts at
            // 1, giving six entries from 0 to 100.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (centeringEnabled) {
                first -= interval;
            }
            double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(max / interval) * interval);

            double f;
            int i;
            //计算有几个label  根据first  开始每次累加interval  累加到last
            if (interval != 0.0) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }
            axis.entryCount = n;
            if (axis.entries.length < n) {
                axis.entries = new float[n];
            }
            for (f = first, i = 0; i < n; ++i) {
                // -0.0 compares equal to 0.0, so this stores positive zero instead of a negative
                // zero entry.
                if (f == 0.0)
                    f = 0.0;

                axis.entries[i] = (float) f;
                f += interval;
            }
        }

        // Decimals follow the interval's size: an interval of 0.05 gives ceil(1.30) = 2 decimals.
        if (interval < 1) {
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }

        // Centered label positions lie half an interval after each entry
        if (centeringEnabled) {
            if (axis.centeredEntries.length < n) {
                axis.centeredEntries = new float[n];
            }

            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; ++i) {
                axis.centeredEntries[i] = axis.entries[i] + offset;
            }
        }
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderLimitLines(Canvas c);

    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * Returns the Paint object used for drawing the axis line.
     */
    public Paint getAxisLinePaint() {
        return axisLinePaint;
    }

    /**
     * Returns the Paint object used for the grid lines.
     */
    public Paint getGridPaint() {
        return gridPaint;
    }

    public AxisBase getTransformer() {
        return transformer;
    }
}
