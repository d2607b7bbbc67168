/*
 * Formats pie chart values with grouping separators and one decimal place. A " %" suffix is added
 * only when a chart is attached and its p0() returns true; otherwise the bare number is returned.
 */
package com.calsavik.calendartime;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

// 扩展饼图的 ValueFormatter
// 将数值变为百分比格式
public class PercentValueFormatter extends ValueFormatter {

    public DecimalFormat numberFormat;  //格式化字符串
    public PieChart pieChart;
    public PercentValueFormatter() {
        // With this pattern, 1234.56 is formatted as "1,234.6".
        numberFormat = new DecimalFormat("###,###,##0.0");
    }

    public PercentValueFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }
    @Override
    public String formatPercent(float value) {
        return numberFormat.format(value) + " %";
    }

    @Override
    public String formatPieValue(float value, PieEntry pieEntry) {
        // A formatter built without a chart always takes the plain-number path.
        if (pieChart != null && pieChart.p0()) {
            return formatPercent(value);
        }
        //不显示百分比的时候需要将 PieEntry 的 value 格式化
        return numberFormat.format(value);
    }
}
