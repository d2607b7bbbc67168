package com.calsavik.calendartime.ui.target.bean.statisticsbean

/**
 * Time bar of the statistics list: state 0 week, 1 month, 2 year; calendarNum is the week, month or year shown,
 * calendarYear the year of a week or month; nextAble whether a later period may be shown.
 */
data class TargetStatisticsTimeBean(
    var state: Int,
    var time: String,
    var calendarNum: Int,
    var calendarYear: Int,
    var nextAble: Boolean,
)
