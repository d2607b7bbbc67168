package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsTimeBean

/** One row of the schedule statistics list; type picks the cell, the matching bean carries its data, statisticsType is the date range kind. */
class ScheduleStatisticsBaseBean(
    val type: Int,
    val timeBean: TargetStatisticsTimeBean? = null,
    val overviewBean: Any? = null,
    val completeTrend: SchduleStatisticsCompleteTrendBean? = null,
    val priorityBean: Any? = null,
    val labelBean: LabelBean? = null,
    val targetBean: OverviewStatisticsTargetBean? = null,
    val focusBean: OverviewStatisticsFocusBean? = null,
    val statisticsType: Int = 0
) {
    /** Finished records per tag addTime, with the tags to name and colour them. */
    class LabelBean(val finishLabel: Map<String, List<ScheduleRecordBean>>, val tags: List<ScheduleTagTypeModel>)
}
