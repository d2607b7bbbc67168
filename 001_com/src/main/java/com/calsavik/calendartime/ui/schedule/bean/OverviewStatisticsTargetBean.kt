package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.Pair2

/**
 * Each entry pairs an Int with a Long value for target statistics.
 */
data class OverviewStatisticsTargetBean(

        val datas: List<Pair2<Int, Long>>
)
