// Stand-in for MPAndroidChart (not served by any registry): the bar sets of a chart and the width of one bar (in x units).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    private boolean hasEntries() {
        for (IBarDataSet s : dataSets) if (s.getEntryCount() > 0) return true;
        return false;
    }

    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (IBarDataSet s : dataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getXMin());
        // With no entries in any set, this stub returns 0, whereas the library's cached value
        // stays at its starting extreme such as Float.MAX_VALUE.
        return hasEntries() ? v : 0;
    }

    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (IBarDataSet s : dataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getXMax());
        return hasEntries() ? v : 0;
    }

    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (IBarDataSet s : dataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getYMin());
        return hasEntries() ? v : 0;
    }

    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (IBarDataSet s : dataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getYMax());
        return hasEntries() ? v : 0;
    }
}
