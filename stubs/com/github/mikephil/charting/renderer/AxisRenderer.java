// Stand-in for MPAndroidChart (not served by any registry): works out where an axis has labels ("nice" steps over its range) and holds its paints.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays label values over the axis range with the library's nice-step rule (range over label count,
 * rounded to one significant digit, then raised to ten times the magnitude when its leading digit
 * passes 5) and draws multi-line labels line by line; unlike MPAndroidChart it ignores a forced
 * label count and sets no decimal count on the axis.
 */
public abstract class AxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final AxisBase mAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mAxis = axis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    private static double roundToNextSignificant(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) return 0;
        double pw = 1 - (int) Math.ceil(Math.log10(Math.abs(number)));
        double magnitude = Math.pow(10, pw);
        return Math.round(number * magnitude) / magnitude;
    }

    /** The label values between the axis minimum and maximum, as computeAxisValues(min, max) lays them in the axis. */
    public List<Float> computeAxisValues() {
        computeAxisValues(mAxis.getAxisMinimum(), mAxis.getAxisMaximum());
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < mAxis.mEntryCount; i++) values.add(mAxis.isCenterAxisLabelsEnabled() ? mAxis.mCenteredEntries[i] : mAxis.mEntries[i]);
        return values;
    }

    /** Lays the label positions between min and max into the axis (mEntries, mEntryCount). */
    protected void computeAxisValues(float axisMin, float axisMax) {
        List<Float> values = niceValues(axisMin, axisMax);
        mAxis.mEntryCount = values.size();
        mAxis.mEntries = new float[values.size()];
        mAxis.mCenteredEntries = new float[values.size()];
        // Centred entries are copied unchanged, whereas MPAndroidChart shifts them by half an
        // interval when centred labels are enabled.
        for (int i = 0; i < values.size(); i++) mAxis.mEntries[i] = mAxis.mCenteredEntries[i] = values.get(i);
    }

    private List<Float> niceValues(double min, double max) {
        List<Float> values = new ArrayList<>();
        double range = Math.abs(max - min);
        if (range <= 0 || mAxis.getLabelCount() <= 0) return values;
        double interval = roundToNextSignificant(range / mAxis.getLabelCount());
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) interval = mAxis.getGranularity();
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if (magnitude > 0 && (int) (interval / magnitude) > 5 && Math.floor(10 * magnitude) != 0) interval = Math.floor(10 * magnitude);
        if (interval <= 0) return values;
        double first = Math.ceil(min / interval) * interval, last = Math.floor(max / interval) * interval;
        for (double f = first; f <= last + interval * 1e-6 && values.size() < 100; f += interval) values.add((float) (Math.abs(f) < 1e-9 ? 0 : f));
        return values;
    }

    protected void preparePaints() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mAxis.getGridDashPathEffect());
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
    }

    /** The widest label in pixels. */
    public float maxLabelWidth() {
        preparePaints();
        float w = 0;
        for (float v : computeAxisValues()) for (String line : mAxis.getFormattedLabel(v).split("\n")) w = Math.max(w, mAxisLabelPaint.measureText(line));
        return w;
    }

    /** The tallest label (lines times the line height) in pixels. */
    public float maxLabelHeight() {
        preparePaints();
        int lines = 1;
        for (float v : computeAxisValues()) lines = Math.max(lines, mAxis.getFormattedLabel(v).split("\n").length);
        return lines * mAxisLabelPaint.getFontSpacing();
    }

    protected void drawLabel(android.graphics.Canvas c, String text, float x, float top) {
        float y = top - mAxisLabelPaint.ascent();
        for (String line : text.split("\n")) {
            c.drawText(line, x, y, mAxisLabelPaint);
            y += mAxisLabelPaint.getFontSpacing();
        }
    }
}
