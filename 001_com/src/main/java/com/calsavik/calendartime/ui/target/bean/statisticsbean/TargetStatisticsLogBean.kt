package com.calsavik.calendartime.ui.target.bean.statisticsbean

import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel

/** Check-in log rows of the period and the targets they belong to (keyed by addTime). */
data class TargetStatisticsLogBean(
    val logList: List<TargetRecordModel>?,
    val targetCardList: Map<Long, TargetModel>?,
)
