// Stand-in for MPAndroidChart (not served by any registry): bars with their colours (one per bar, repeating) and value labels.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean visible = true;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 17f * Resources.getSystem().getDisplayMetrics().density / 2;
    private int valueTextColor = Color.BLACK;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public float getXMin() {
        // Computed on every call, so edits to the entry list show at once, whereas the library
        // caches the value until the set is recalculated.
        float v = Float.MAX_VALUE;
        for (BarEntry e : entries) v = Math.min(v, e.getX());
        return v;
    }

    @Override
    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (BarEntry e : entries) v = Math.max(v, e.getX());
        return v;
    }

    @Override
    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (BarEntry e : entries) v = Math.min(v, e.getY());
        return v;
    }

    @Override
    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (BarEntry e : entries) v = Math.max(v, e.getY());
        return v;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        // Copies the list, whereas the library keeps the caller's list, so later edits to that
        // list do not change the colours here.
        this.colors = new ArrayList<>(colors);
    }

    @Override
    public int getColor() {
        // An empty colour list gives black in this stub, whereas the library reads the list
        // directly and throws.
        return colors.isEmpty() ? Color.BLACK : colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    @Override
    public int getColor(int index) {
        return colors.isEmpty() ? Color.BLACK : colors.get(index % colors.size());
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter() {
        };
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float sizeDp) {
        valueTextSize = sizeDp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
