package com.calsavik.calendartime.ui.target.bean.statisticsbean

/**
 * Completion ring of the statistics list: rate in percent, check-ins, longest run of consecutive days and number
 * of targets. isMax marks a rebind that only updates the longest run.
 */
data class TargetStatisticsCompleteBean(
    var completeRate: Int,
    var completePunch: Int,
    var maximumConsecutiveDays: Int,
    var targetNum: Int,
    var isMax: Boolean? = false,
)
