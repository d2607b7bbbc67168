// Stand-in for MPAndroidChart (not served by any registry): draws the x axis: labels, grid lines and axis line (labels at the bottom or top; at the left for a horizontal chart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Handles upright and horizontal charts in one class, whereas MPAndroidChart uses a separate
 * renderer for horizontal bar charts.
 */
public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
    }

    protected boolean labelsAtStart() {
        XAxis.XAxisPosition p = mXAxis.getPosition();
        // BOTH_SIDED is treated as bottom only; the library draws labels on both sides.
        return p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTTOM_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        preparePaints();
        ViewPortHandler v = mViewPortHandler;
        for (float value : computeAxisValues()) {
            String label = mXAxis.getFormattedLabel(value);
            float pos = mTrans.xValueToPixel(value);
            if (mTrans.isHorizontal()) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                drawLabel(c, label, v.contentLeft() - mXAxis.getXOffset(), pos - mAxisLabelPaint.getFontSpacing() / 2);
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                float top = labelsAtStart() ? v.contentBottom() + mXAxis.getYOffset() : v.contentTop() - mXAxis.getYOffset() - maxLabelHeight();
                drawLabel(c, label, pos, top, MPPointF.getInstance(0.5f, 0f), 0f);
            }
        }
    }

    /** Draws one label with its top at y (anchor and angle as Utils.drawXAxisValue takes them). */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Anchor and angle are ignored, so label rotation has no effect, unlike the library, which
        // passes them to Utils.drawXAxisValue.
        drawLabel(c, formattedLabel, x, y);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        preparePaints();
        ViewPortHandler v = mViewPortHandler;
        for (float value : computeAxisValues()) {
            float pos = mTrans.xValueToPixel(value);
            if (mTrans.isHorizontal()) c.drawLine(v.contentLeft(), pos, v.contentRight(), pos, mGridPaint);
            else c.drawLine(pos, v.contentTop(), pos, v.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        preparePaints();
        ViewPortHandler v = mViewPortHandler;
        if (mTrans.isHorizontal()) {
            float x = labelsAtStart() ? v.contentLeft() : v.contentRight();
            c.drawLine(x, v.contentTop(), x, v.contentBottom(), mAxisLinePaint);
        } else {
            float y = labelsAtStart() ? v.contentBottom() : v.contentTop();
            c.drawLine(v.contentLeft(), y, v.contentRight(), y, mAxisLinePaint);
        }
    }
}
