/*
 * Holds a list of chart data sets and keeps aggregate x and y bounds, plus separate y bounds for
 * left-axis and right-axis sets, in public fields. Removing entries or sets, or changing the value
 * range, rebuilds all bounds through recalculateMinMax. Adding a set or an entry only widens the
 * bounds in place. The per-axis getters fall back to the other axis when one axis has no sets. The
 * style setters pass each call on to every data set in list order.
 */
package com.calsavik.calendartime;

import android.graphics.Typeface;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends EntryDataSet<? extends Entry>> {

    public List<T> dataSets;

    /**
     * Each minimum starts at Float.MAX_VALUE and each maximum at -Float.MAX_VALUE, so the first
     * real value replaces it. A bound still at its start value means no data fed it.
     */
    public float xMax = -Float.MAX_VALUE;

    public float xMin = Float.MAX_VALUE;

    public float yMax = -Float.MAX_VALUE;

    public float yMin = Float.MAX_VALUE;

    public float leftYMax = -Float.MAX_VALUE;

    public float leftYMin = Float.MAX_VALUE;

    public float rightYMax = -Float.MAX_VALUE;

    public float rightYMin = Float.MAX_VALUE;

    /**
     * Leaves every bound at its start value, since there are no sets to measure yet.
     */
    public ChartData() {
        dataSets = new ArrayList<>();
    }

    public ChartData(T... dataSets) {
        // Copies the varargs array into a new list before measuring the sets.
        this.dataSets = arrayToList(dataSets);
        calcMinMax();
    }

    public ChartData(List<T> dataSets) {
        // Keeps the caller's list object itself, so sets added to that list directly are not
        // measured until calcMinMax runs.
        this.dataSets = dataSets;
        calcMinMax();
    }

    public float getYMaxForAxis(YAxis2.AxisDependency axis) {

        if (axis == YAxis2.AxisDependency.LEFT) {
            // Falls back to the right bound when no left set fed leftYMax. For example, with only
            // right sets whose largest y is 40, asking for LEFT returns 40.
            return leftYMax == -Float.MAX_VALUE ? rightYMax : leftYMax;
        } else {
            return rightYMax == -Float.MAX_VALUE ? leftYMax : rightYMax;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getYMinForAxis(YAxis2.AxisDependency axis) {

        // Mirrors getYMaxForAxis, using the Float.MAX_VALUE start value to detect an axis that has
        // no sets.
        if (axis == YAxis2.AxisDependency.LEFT) {
            return leftYMin == Float.MAX_VALUE ? rightYMin : leftYMin;
        } else {
            return rightYMin == Float.MAX_VALUE ? leftYMin : rightYMin;
        }
    }

    /**
     * 仅当所有数据集的 isDrawIconsEnabled() 都为 true 时返回 true。
     *
     * @return 所有数据集都满足时为true，否则为false。
     */
    public boolean isEmpty() {
        for (T dataSet : dataSets) {
            if (!dataSet.isDrawIconsEnabled()) {
                return false;
            }
        }
        return true;
    }

    public void calcMinMax() {
        recalculateMinMax();
    }

    public boolean removeDataSetAt(int index) {
        // Negative or past-the-end indexes return false without touching the list.
        if (index >= dataSets.size() || index < 0)
            return false;

        T set = dataSets.get(index);

        return removeDataSet(set);
    }

    public boolean removeDataSet(T dataSet) {

        if (dataSet == null) {
            return false;
        }

        // Bounds are rebuilt only when something was actually removed, because a removal can
        // shrink them.
        boolean removed = dataSets.remove(dataSet);

        if (removed) {
            recalculateMinMax();
        }

        return removed;
    }

    public boolean removeEntryByXValue(float xValue, int dataSetIndex) {

        if (dataSetIndex >= dataSets.size())
            return false;
        Entry entry = dataSets.get(dataSetIndex).getEntryForXY(xValue, Float.NaN);

        // Returns false when the set has no entry for xValue.
        if (entry == null)
            return false;

        return removeEntry(entry, dataSetIndex);
    }

    public boolean removeEntry(Entry e, int dataSetIndex) {

        if (e == null || dataSetIndex >= dataSets.size())
            return false;

        EntryDataSet set = dataSets.get(dataSetIndex);

        if (set == null)
            return false;

        boolean removed = set.removeEntry(e);

        // The removed entry may have held an extreme value, so all bounds are rebuilt from the
        // sets rather than adjusted.
        if (removed) {
            recalculateMinMax();
        }

        return removed;
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : dataSets)
            set.setHighlightEnabled(enabled);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets)
            set.setDrawValues(enabled);
    }


    public void setValueFormatter(ValueFormatter f) {
        // A null formatter is ignored; otherwise it is handed to every set through setAxis.
        if (f == null)
            return;
        else {
            for (T set : dataSets)
                set.setAxis(f);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets)
            set.setValueTextColor(color);
    }

    public void setColors(List<Integer> colors) {
        for (T set : dataSets)
            set.setColors(colors);
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets)
            set.setValueTextSize(size);
    }

    public void setValueTypeface(Typeface tf) {
        for (T set : dataSets)
            set.setValueTypeface(tf);
    }

    public void addDataSet(T d) {

        if (d == null)
            return;

        // Widens the current bounds with the new set before it joins the list; bounds are never
        // narrowed here.
        calcMinMaxForSet(d);

        dataSets.add(d);
    }

    public void addEntry(Entry e, int dataSetIndex) {

        if (dataSets.size() > dataSetIndex && dataSetIndex >= 0) {
            EntryDataSet set = dataSets.get(dataSetIndex);

            // If the set rejects the entry, the bounds stay unchanged.
            if (!set.addEntry(e))
                return;

            // Only widens the bounds. A set whose axis dependency is null is counted on the right
            // axis, since updateMinMaxWithEntry treats anything not LEFT as right.
            updateMinMaxWithEntry(e, set.getAxisDependencyOrNull());

        } else {
            // Out-of-range indexes are logged rather than thrown.
            Log.e("addEntry", "Cannot add Entry because dataSetIndex too high or too low.");
        }
    }

    public final List<T> arrayToList(T[] array) {

        List<T> sets = new ArrayList<>();

        for (T dataSet : array) {
            sets.add(dataSet);
        }

        return sets;
    }

    public void recalculateMinMax() {

        // A null list leaves every field as it was. Otherwise overall bounds come from
        // calcMinMaxForSet for each set, and per-axis bounds come only from sets whose dependency
        // is exactly LEFT or RIGHT.
        if (dataSets == null) {
            return;
        }

        this.xMax = -Float.MAX_VALUE;
        this.xMin = Float.MAX_VALUE;
        this.yMax = -Float.MAX_VALUE;
        this.yMin = Float.MAX_VALUE;

        for (T dataSet : dataSets) {
            calcMinMaxForSet(dataSet);
        }

        // Resets the per-axis bounds written by calcMinMaxForSet above. This keeps sets with a
        // null dependency, which that method counts as right, out of the rebuilt right bounds.
        leftYMax = rightYMax = -Float.MAX_VALUE;
        leftYMin = rightYMin = Float.MAX_VALUE;

        // Seeds from the first left set and then scans all left sets. For left ranges 2..10 and
        // -5..7, this gives leftYMin -5 and leftYMax 10.
        T firstLeft = getFirstLeftDataSet(dataSets);
        if (firstLeft != null) {
            leftYMax = firstLeft.getYMax();
            leftYMin = firstLeft.getYMin();

            for (T dataSet : dataSets) {
                if (dataSet.getAxisDependencyOrNull() == YAxis2.AxisDependency.LEFT) {
                    if (dataSet.getYMin() < leftYMin) {
                        leftYMin = dataSet.getYMin();
                    }

                    if (dataSet.getYMax() > leftYMax) {
                        leftYMax = dataSet.getYMax();
                    }
                }
            }
        }
        T firstRight = getFirstRightDataSet(dataSets);

        if (firstRight != null) {
            rightYMax = firstRight.getYMax();
            rightYMin = firstRight.getYMin();

            for (T dataSet : dataSets) {
                if (dataSet.getAxisDependencyOrNull() == YAxis2.AxisDependency.RIGHT) {
                    if (dataSet.getYMin() < rightYMin) {
                        rightYMin = dataSet.getYMin();
                    }

                    if (dataSet.getYMax() > rightYMax) {
                        rightYMax = dataSet.getYMax();
                    }
                }
            }
        }
    }

    /**
     * Widens the bounds with one entry. Its c() value is checked against the x bounds, and its i()
     * value against the overall y bounds and the given axis's bounds. Any axis other than LEFT,
     * including null, goes to the right bounds.
     */
    public void updateMinMaxWithEntry(Entry e, YAxis2.AxisDependency axis) {

        if (xMax < e.c()) xMax = e.c();
        if (xMin > e.c()) xMin = e.c();

        if (yMax < e.i()) yMax = e.i();
        if (yMin > e.i()) yMin = e.i();

        if (axis == YAxis2.AxisDependency.LEFT) {

            if (leftYMax < e.i()) leftYMax = e.i();
            if (leftYMin > e.i()) leftYMin = e.i();
        } else {

            if (rightYMax < e.i()) rightYMax = e.i();
            if (rightYMin > e.i()) rightYMin = e.i();
        }
    }

    /**
     * Same widening as updateMinMaxWithEntry, but using the set's own x and y extremes.
     */
    public void calcMinMaxForSet(T set) {

        if (xMax < set.getXMax()) xMax = set.getXMax();
        if (xMin > set.getXMin()) xMin = set.getXMin();

        if (yMax < set.getYMax()) yMax = set.getYMax();
        if (yMin > set.getYMin()) yMin = set.getYMin();

        if (set.getAxisDependencyOrNull() == YAxis2.AxisDependency.LEFT) {

            if (leftYMax < set.getYMax()) leftYMax = set.getYMax();
            if (leftYMin > set.getYMin()) leftYMin = set.getYMin();
        } else {
            if (rightYMax < set.getYMax()) rightYMax = set.getYMax();
            if (rightYMin > set.getYMin()) rightYMin = set.getYMin();
        }
    }

    public void setValueRange(float from, float to) {

        // Each set first recomputes its own y extremes for the from..to range, and then the
        // aggregate is rebuilt. The order matters because recalculateMinMax reads those per-set
        // values.
        for (T set : dataSets) {
            set.calcMinMaxY(from, to);
        }
        recalculateMinMax();
    }

    public void clearAll() {
        // After clearing, recalculation returns every bound to its start value. A null list stays
        // null, and the bounds are then left untouched.
        if (dataSets != null) {
            dataSets.clear();
        }
        calcMinMax();
    }

    public boolean containsDataSet(T dataSet) {
        for (T set : dataSets) {
            if (set.equals(dataSet)) {
                return true;
            }
        }
        return false;
    }

    public int[] getAllColors() {
        if (dataSets == null) {
            return null;
        }
        int length = 0;
        // Counts all colors first to size the array, then copies them set by set in list order.
        // Sets with 2 and 3 colors give a length-5 array, with the first set's colors at indexes 0
        // and 1.
        for (int i = 0; i < dataSets.size(); i++) {
            length += dataSets.get(i).getColors().size();
        }
        int[] colors = new int[length];
        int index = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            for (int color : dataSets.get(i).getColors()) {
                colors[index] = color;
                index++;
            }
        }
        return colors;
    }

    public T getDataSetByIndex(int index) {
        if (dataSets == null || index >= dataSets.size() || index < 0) {
            return null;
        }
        return dataSets.get(index);
    }

    public T getDataSetByLabel(String label, boolean ignorecase) {
        // The label must be non-null because equals or equalsIgnoreCase is called on it. No match
        // yields -1 and thus null.
        int index = getDataSetIndexByLabel(dataSets, label, ignorecase);
        if (index < 0 || index >= dataSets.size())
            return null;
        else
            return dataSets.get(index);
    }

    /**
     * 返回数据集的数量。
     *
     * @return 数据集的数量。
     */
    public int getDataSetCount() {
        if (dataSets == null) {
            return 0;
        }
        return dataSets.size();
    }

    public T getDataSetByEntry(Entry e) {
        // Returns the first set whose getEntryForXY lookup at e.c() and e.i() gives an entry that
        // e.h() accepts. Null input or no match gives null.
        if (e == null) {
            return null;
        }

        for (int i = 0; i < dataSets.size(); i++) {
            EntryDataSet set = dataSets.get(i);

            for (int j = 0; j < set.getEntryCount(); j++) {
                if (e.h(set.getEntryForXY(e.c(), e.i()))) {
                    return (T) set;
                }
            }
        }
        return null;
    }

    public int getDataSetIndexByLabel(List<T> dataSets, String label, boolean ignorecase) {
        if (ignorecase) {
            for (int i = 0; i < dataSets.size(); i++) {
                if (label.equalsIgnoreCase(dataSets.get(i).getLabel()))
                    return i;
            }
        } else {
            for (int i = 0; i < dataSets.size(); i++) {
                if (label.equals(dataSets.get(i).getLabel()))
                    return i;
            }
        }
        return -1;
    }

    /**
     * 返回所有数据集的标签数组
     *
     * @return 标签数组。
     */
    public String[] getDataSetLabels() {
        // The label array lines up index for index with dataSets, and null labels are kept as
        // null.
        String[] types = new String[dataSets.size()];
        for (int i = 0; i < dataSets.size(); i++) {
            types[i] = dataSets.get(i).getLabel();
        }
        return types;
    }


    public List<T> getDataSets() {
        return dataSets;
    }

    public int getEntryCount2() {
        // Sums getEntryCount over all sets; an empty list gives 0.
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        // Returns null when highlight.d() is at or past the set count; otherwise looks up the
        // entry in that set using h() and j().
        if (highlight.d() >= dataSets.size())
            return null;
        else {
            return dataSets.get(highlight.d()).getEntryForXY(highlight.h(), highlight.j());
        }
    }

    public T getFirstLeftDataSet(List<T> sets) {
        for (T dataSet : sets) {
            if (dataSet.getAxisDependencyOrNull() == YAxis2.AxisDependency.LEFT) {
                return dataSet;
            }
        }
        return null;
    }

    public T getFirstRightDataSet(List<T> sets) {
        for (T dataSet : sets) {
            if (dataSet.getAxisDependencyOrNull() == YAxis2.AxisDependency.RIGHT) {
                return dataSet;
            }
        }
        return null;
    }

    public int getIndexOfDataSet(T dataSet) {
        return dataSets.indexOf(dataSet);
    }

    public T getMaxEntryCountSet() {
        // A null or empty list returns null. The strict comparison keeps the earliest set on ties.
        if (dataSets == null || dataSets.isEmpty()) {
            return null;
        }
        T max = dataSets.get(0);
        for (T set : dataSets) {
            if (set.getEntryCount() > max.getEntryCount()) {
                max = set;
            }
        }
        return max;
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getXMax() {
        return xMax;
    }
}
