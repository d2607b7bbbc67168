/*
 * Declares three callbacks, one taking a chart data set and two taking an Entry.
 */
package com.calsavik.calendartime;

import com.github.mikephil.charting.data.Entry;

public interface ChartEntryListener {
    void onChartChanged(ChartDataSet<?> chart);

    void onEntryDeselected(Entry e);

    void onEntryHighlighted(Entry e);
}
