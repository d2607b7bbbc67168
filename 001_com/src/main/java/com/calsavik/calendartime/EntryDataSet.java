/*
 * Declares the contract for one chart data set over entries of type T, which extend the charting
 * library's Entry. It covers finding and removing entries by object, index or x/y position, colour
 * lists and colour sets, axis binding, value text style and formatter, and visibility, highlight
 * and dash settings. It declares no state and no default behaviour, so each implementation
 * supplies all of it.
 */
package com.calsavik.calendartime;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface EntryDataSet<T extends Entry> {
    int indexOf(T entry);

    boolean containsEntry(T entry);

    void setDrawIcons(boolean enabled);

    boolean isDrawIconsEnabled();

    void setValueFormatter(hz4 formatter);

    hz4 getValueFormatter();

    void clear();

    boolean removeFirst();

    boolean removeLast();

    boolean removeEntryObject(T entry);

    boolean removeEntryByValue(T entry);

    /**
     * Lookups come in several forms: by x and y values, by x alone returning a list, by index, and
     * by pixel position with a rounding mode of type u62.a.
     */
    T getEntryForXY(float x, float y);

    boolean removeEntryByX(float x);

    int getIndexInEntries(int index);

    int getEntryIndex(int index);

    void addEntryXY(float x, float y);

    boolean addEntry(T entry);

    boolean removeEntry(int index);

    List<T> getEntriesForX(float x);

    T getEntryForIndex(int index);

    T getEntryForPixel(float x, float y, u62.a roundingType);

    int getEntryIndex(float x, float y, u62.a roundingType);

    List<Integer> getColors();

    /**
     * There are two colour getters: one takes an index into the colour list and the other takes
     * none.
     */
    int getColor(int index);

    int getColor();

    void setColors(List<Integer> colors);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    void notifyDataChanged();

    void setValueTypeface(Typeface typeface);

    Typeface getValueTypeface();

    void setValueTextColor(int color);

    void setAxisDependency(rca.a dependency);

    rca.a getAxisDependency();

    void setAxis(zv9 axis);

    zv9 getAxis();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);

    String getLabel();

    void setLabel(String label);

    float getLineWidth();

    float getValueTextSize();

    void setValueTextSize(float size);

    void setDrawValues(boolean enabled);

    boolean isDrawValues();

    iq4.c getForm();

    float getFormSize();

    DashPathEffect getDashPathEffect();

    boolean isDashed();

    int getHighLightColor();

    yq3 getColorSet();

    yq3 getColorSet(int index);

    List<yq3> getColorSets();
}
