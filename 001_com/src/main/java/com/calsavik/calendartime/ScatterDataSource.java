package com.calsavik.calendartime;

/**
 * Provides the data of a scatter chart.
 */
public interface ScatterDataSource extends ChartDataProvider {
    /**
     * Narrows ChartDataProvider to charts whose data is ScatterData.
     */
    public ScatterData getScatterData();
}
