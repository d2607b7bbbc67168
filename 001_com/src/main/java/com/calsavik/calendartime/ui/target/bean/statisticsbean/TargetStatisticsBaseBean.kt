package com.calsavik.calendartime.ui.target.bean.statisticsbean

import com.calsavik.calendartime.ui.target.model.TargetModel
import java.util.Date

/**
 * One row of the target statistics list; type is the row's view type (1 time bar, 2 completion, 3 line chart,
 * 4 title, 5 target details, 6 check-in log, 7 per-target summary). statisticsType: 0 week, 1 month, 2 year.
 */
class TargetStatisticsBaseBean(
    val type: Int,
    val timeBean: TargetStatisticsTimeBean?,
    val titleBean: TargetStatisticsTitleBean?,
    val completeBean: TargetStatisticsCompleteBean?,
    val lineCHartBean: TargetStatisticsLineChartBean?,
    val detailsBean: TargetStatisticsDetailsBean?,
    val logBean: TargetStatisticsLogBean?,
    summary: List<TargetModel>? = null,
    summaryDate: Pair<Map<Long, List<Int>>, Map<Long, Int>>? = null,
    val statisticsType: Int = 0,
    val startDate: Date? = null,
) {
    /** Targets of the per-target summary (row type 7). */
    val summary: List<TargetModel> = summary ?: emptyList()

    /** Per target (addTime): the day indexes checked in, and the check-ins planned. */
    val summaryDate: Pair<Map<Long, List<Int>>, Map<Long, Int>> = summaryDate ?: Pair(emptyMap(), emptyMap())

    /** Page of the summary pager last shown, restored when the row is rebuilt. */
    var summaryPagePos: Int = 0
}
