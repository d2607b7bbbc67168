/*
 * Adds bar data and three bar drawing flags to the ChartDataProvider contract.
 */
package com.calsavik.calendartime;

import com.github.mikephil.charting.data.BarData;

public interface BarChart2 extends ChartDataProvider {
    BarData getBarData();

    boolean isDrawValueAboveBarEnabled();

    boolean isHighlightFullBarEnabled();

    boolean isDrawBarShadowEnabled();
}
