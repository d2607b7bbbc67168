/*
 * Chart data that treats the data set at index 0 as its only one, and answers lookups by index, by
 * label and by highlight against it alone.
 */
package com.calsavik.calendartime;

import com.github.mikephil.charting.data.Entry;

public class SingleEntryDataSet extends ChartData<LabeledDataSet> {

    public SingleEntryDataSet(LabeledDataSet dataSet) {
        super(new LabeledDataSet[]{dataSet});
    }

    public SingleEntryDataSet() {
    }

    public LabeledDataSet getEntry() {
        return dataSets.get(0);
    }

    @Override
    public LabeledDataSet getDataSetByIndex(int index) {
        // Any index other than 0 returns null.
        return index == 0 ? getEntry() : null;
    }

    @Override
    public LabeledDataSet getDataSetByLabel(String label, boolean ignorecase) {
        if (ignorecase) {
            // label must be non-null, and only the first data set's label is compared.
            if (label.equalsIgnoreCase(dataSets.get(0).getLabel()))
                return dataSets.get(0);
            else
                return null;
        } else {
            if (label.equals(dataSets.get(0).getLabel()))
                return dataSets.get(0);
            else
                return null;
        }
    }

    /**
     * Adds the value returned by c() for every entry; an empty set gives 0.
     */
    public float getYValueSum() {
        float sum = 0;

        for (int i = 0; i < getEntry().getEntryCount(); i++) {
            sum += getEntry().getEntryForIndex(i).c();
        }

        return sum;
    }

    /**
     * Clears whatever was held before adding the new set, then runs calcMinMax so the bounds match
     * the new set.
     */
    public void setEntry(LabeledDataSet dataSet) {
        this.dataSets.clear();
        this.dataSets.add(dataSet);

        calcMinMax();
    }

    @Override
    public Entry getEntryForHighlight(ChartHighlight highlight) {
        // The highlight's x is cut to an int index, so x 2.7 picks entry 2; there is no bounds
        // check here.
        Entry entry = getEntry().getEntryForIndex((int) highlight.getX());

        return entry;
    }

}
