/*
 * Supplies a line chart's data and builds the Y axis model for a given axis side.
 */
package com.calsavik.calendartime;

public interface LineDataSource extends ChartDataProvider {
    YAxisModel buildRequest(YAxisModel.Side request);
    LineChartData getLineData();
}
