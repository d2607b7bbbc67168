// Stand-in for MPAndroidChart (not served by any registry): draws the bars of each visible set (rectangles in the set's colours) and their value labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calsavik.calendartime.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Fills one rectangle per entry in the entry's colour and writes each value just past the bar's
 * end; unlike MPAndroidChart it draws no shadows, borders, highlights or icons, and always puts
 * values outside the bar.
 */
public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    protected BarBuffer[] mBarBuffers;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
        BarData data = mChart.getBarData();
        if (data == null) return;
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        // Four floats per entry with no stack factor, whereas the library multiplies by the stack
        // size for stacked sets.
        for (int i = 0; i < mBarBuffers.length; i++)
            mBarBuffers[i] = new BarBuffer(data.getDataSetByIndex(i).getEntryCount() * 4, mChart instanceof HorizontalBarChart);
    }

    private boolean buffersFit(BarData data) {
        if (mBarBuffers == null || mBarBuffers.length != data.getDataSetCount()) return false;
        for (int i = 0; i < mBarBuffers.length; i++)
            if (mBarBuffers[i].buffer.length != data.getDataSetByIndex(i).getEntryCount() * 4) return false;
        return true;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        if (!buffersFit(data)) initBuffers();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible()) drawDataSet(c, set, i);
        }
    }

    protected boolean isInBoundsX(Entry entry, IBarLineScatterCandleBubbleDataSet<?> dataSet) {
        // Rejects only a null entry; the library also checks the entry against the visible x
        // range, so bars outside it are still drawn here.
        return entry != null;
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        for (int j = 0; j < buffer.size(); j += 4) {
            if (!isInBoundsX(dataSet.getEntryForIndex(j / 4), dataSet)) continue;
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            float[] b = buffer.buffer;
            c.drawRect(Math.min(b[j], b[j + 2]), Math.min(b[j + 1], b[j + 3]), Math.max(b[j], b[j + 2]), Math.max(b[j + 1], b[j + 3]), mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            float gap = set.getValueTextSize() / 3;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isInBoundsX(e, set)) continue;
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                float x = trans.xValueToPixel(e.getX()), y = trans.yValueToPixel(e.getY() * mAnimator.getPhaseY());
                if (trans.isHorizontal()) {
                    mValuePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(text, y + gap, x + set.getValueTextSize() / 3, mValuePaint);
                } else {
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    c.drawText(text, x, y - gap, mValuePaint);
                }
            }
        }
    }
}
