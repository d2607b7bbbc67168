// Stand-in for MPAndroidChart (not served by any registry): draws a y axis: labels, grid lines, zero line and axis line (left axis at the left, right axis at the right; top and bottom for a horizontal chart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Handles upright and horizontal charts in one class and ignores the inside/outside label
 * position, unlike MPAndroidChart.
 */
public class YAxisRenderer extends AxisRenderer {
    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mYAxis = yAxis;
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        preparePaints();
        ViewPortHandler v = mViewPortHandler;
        List<Float> values = computeAxisValues();
        // Only the top label can be dropped; the library's bottom-label flag is not read.
        int n = mYAxis.isDrawTopYLabelEntryEnabled() ? values.size() : values.size() - 1;
        for (int i = 0; i < n; i++) {
            String label = mYAxis.getFormattedLabel(values.get(i));
            float pos = mTrans.yValueToPixel(values.get(i));
            if (mTrans.isHorizontal()) {
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                float top = left() ? v.contentTop() - mYAxis.getYOffset() - maxLabelHeight() : v.contentBottom() + mYAxis.getYOffset();
                drawLabel(c, label, pos, top);
            } else {
                mAxisLabelPaint.setTextAlign(left() ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left() ? v.contentLeft() - mYAxis.getXOffset() : v.contentRight() + mYAxis.getXOffset();
                drawLabel(c, label, x, pos - mAxisLabelPaint.getFontSpacing() / 2);
            }
        }
    }

    private void line(Canvas c, float pos, Paint paint) {
        ViewPortHandler v = mViewPortHandler;
        if (mTrans.isHorizontal()) c.drawLine(pos, v.contentTop(), pos, v.contentBottom(), paint);
        else c.drawLine(v.contentLeft(), pos, v.contentRight(), pos, paint);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        preparePaints();
        if (mYAxis.isDrawGridLinesEnabled()) for (float value : computeAxisValues()) line(c, mTrans.yValueToPixel(value), mGridPaint);
        if (mYAxis.isDrawZeroLineEnabled()) {
            // Copies the axis line paint, so the zero line takes the axis line width rather than
            // the zero line width the library uses.
            Paint zero = new Paint(mAxisLinePaint);
            zero.setColor(mYAxis.getZeroLineColor());
            line(c, mTrans.yValueToPixel(0), zero);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        preparePaints();
        ViewPortHandler v = mViewPortHandler;
        if (mTrans.isHorizontal()) {
            float y = left() ? v.contentTop() : v.contentBottom();
            c.drawLine(v.contentLeft(), y, v.contentRight(), y, mAxisLinePaint);
        } else {
            float x = left() ? v.contentLeft() : v.contentRight();
            c.drawLine(x, v.contentTop(), x, v.contentBottom(), mAxisLinePaint);
        }
    }
}
