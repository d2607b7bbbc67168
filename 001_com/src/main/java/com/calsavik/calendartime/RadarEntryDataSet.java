/*
 * Radar chart data set that adds highlight-circle settings on top of the base entry data set:
 * whether to draw the circle, fill and stroke colors, stroke alpha and width, and inner and outer
 * radius. The getters serve the settings interface, and copy builds an independent copy through
 * copyTo.
 */
package com.calsavik.calendartime;

import com.github.mikephil.charting.data.RadarEntry;

import java.util.ArrayList;
import java.util.List;

public class RadarEntryDataSet extends BaseEntryDataSet<RadarEntry> implements RadarDataSetSettings {

    public boolean drawHighlightCircle = false;

    /**
     * As an ARGB int, -1 is opaque white.
     */
    public int highlightFillColor = -1;

    public int highlightStrokeColor = 0x112233;


    public int highlightStrokeAlpha = 76;

    public float highlightInnerRadius = 3f;

    public float highlightOuterRadius = 4f;

    public float highlightStrokeWidth = 2f;

    public RadarEntryDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }

    @Override
    public float getHighlightStrokeWidth() {
        return highlightStrokeWidth;
    }

    @Override
    public int getHighlightStrokeAlpha() {
        return highlightStrokeAlpha;
    }

    @Override
    public float getHighlightInnerRadius() {
        return highlightInnerRadius;
    }

    @Override
    public ChartDataSet<RadarEntry> copy() {

        // Each entry is copied one by one, so changing entries in the copy leaves this data set's
        // entries untouched.
        List<RadarEntry> yVals = new ArrayList<>();

        for (int i = 0; i < values.size(); i++) {
            yVals.add(values.get(i).copy());
        }

        RadarEntryDataSet copied = new RadarEntryDataSet(yVals, getLabel());
        // Without this step the copy would carry only the values and label, with default highlight
        // settings.
        copyTo(copied);
        return copied;
    }

    @Override
    public boolean isDrawHighlightCircle() {
        return drawHighlightCircle;
    }

    @Override
    public void setDrawHighlightCircle(boolean enabled) {
        drawHighlightCircle = enabled;
    }

    // The outer radius is copied along with the other highlight settings
    public void copyTo(RadarEntryDataSet radarDataSet) {
        // Base settings are copied first, then all seven highlight fields.
        super.copyBaseTo(radarDataSet);
        radarDataSet.drawHighlightCircle = drawHighlightCircle;
        radarDataSet.highlightFillColor = highlightFillColor;
        radarDataSet.highlightInnerRadius = highlightInnerRadius;
        radarDataSet.highlightOuterRadius = highlightOuterRadius;
        radarDataSet.highlightStrokeAlpha = highlightStrokeAlpha;
        radarDataSet.highlightStrokeColor = highlightStrokeColor;
        radarDataSet.highlightStrokeWidth = highlightStrokeWidth;
    }

    public void setHighlightFillColor(int color) {
        highlightFillColor = color;
    }

    @Override
    public int getHighlightFillColor() {
        return highlightFillColor;
    }

    /**
     * The setters store values as given, with no range checks.
     */
    public void setHighlightInnerRadius(float insetRadius) {
        this.highlightInnerRadius = insetRadius;
    }

    public void setHighlightOuterRadius(float outerRadius) {
        this.highlightOuterRadius = outerRadius;
    }

    public void setHighlightStrokeAlpha(int mHighlightStrokeAlpha) {
        this.highlightStrokeAlpha = mHighlightStrokeAlpha;
    }

    public void setHighlightStrokeColor(int highlightStrokeColor) {
        this.highlightStrokeColor = highlightStrokeColor;
    }

    public void setHighlightStrokeWidth(float mHighlightStrokeWidth) {
        this.highlightStrokeWidth = mHighlightStrokeWidth;
    }

    @Override
    public int getHighlightStrokeColor() {
        return highlightStrokeColor;
    }

    @Override
    public float getHighlightOuterRadius() {
        return highlightOuterRadius;
    }
}
