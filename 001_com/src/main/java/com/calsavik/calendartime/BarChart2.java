package com.calsavik.calendartime;

/**
 * Adds bar data and bar drawing flags to the general chart provider.
 */
public interface BarChart2 extends ChartDataProvider {
    BarChartData getBarData();

    boolean isDrawValueAboveBarEnabled();

    boolean isHighlightFullBarEnabled();

    boolean isDrawBarShadowEnabled();
}
