/*
 * Holds the axis labels for both axes and the line points for a focus statistics chart.
 */
package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.AxisLabel
import com.calsavik.calendartime.ChartPoint2

data class OverviewStatisticsFocusBean(
        //xy坐标
        val xPoint: List<AxisLabel>,
        val yPoint: List<AxisLabel>,
        //线坐标点
        val linePoint: List<ChartPoint2>
)
