// Stand-in for MPAndroidChart (not served by any registry): an axis: its range, labels, grid and axis line.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = dp(1f);
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = dp(1f);
    private int labelCount = 6;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private DashPathEffect gridDashPathEffect;
    private boolean customAxisMin;
    private boolean customAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    private boolean centerAxisLabels;
    private boolean forceLabels;
    /** Label positions (the first mEntryCount are valid), their centred copies and the decimals they show. */
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;
    public int mDecimals;

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter() {
        };
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return getValueFormatter().getAxisLabel(value, this);
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float widthDp) {
        gridLineWidth = dp(widthDp);
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float widthDp) {
        axisLineWidth = dp(widthDp);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    /** With force, exactly count labels spread evenly over the range. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{dp(lineLength), dp(spaceLength)}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    /** Sets the range from the data unless a minimum or maximum was fixed. */
    public void calculate(float dataMin, float dataMax) {
        if (!customAxisMin) mAxisMinimum = dataMin;
        if (!customAxisMax) mAxisMaximum = dataMax;
        // With an empty or reversed range this stub only raises the maximum to the minimum plus 1,
        // whereas the library, for an empty range, moves each end out by 1 and also applies the
        // axis's space settings.
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1f;
    }

    public boolean isAxisMaxCustom() {
        return customAxisMax;
    }
}
