/*
 * Holds a list of Int and Long pairs for target statistics.
 */
package com.calsavik.calendartime.ui.schedule.bean


data class OverviewStatisticsTargetBean(

        val datas: List<Pair<Int, Long>>
)
