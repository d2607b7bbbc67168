package com.calsavik.calendartime.ui.target.bean.statisticsbean

import com.calsavik.calendartime.AxisLabel
import com.calsavik.calendartime.ChartPoint2

/** Data of the check-in curve: x labels, y scale and points. */
data class TargetStatisticsLineChartBean(
    val xList: List<AxisLabel>?,
    val yList: List<String>?,
    val pointList: List<ChartPoint2>?,
)
