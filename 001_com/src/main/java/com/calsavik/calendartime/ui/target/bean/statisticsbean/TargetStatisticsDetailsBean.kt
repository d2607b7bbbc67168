package com.calsavik.calendartime.ui.target.bean.statisticsbean

/** One target's row in the check-in details: its icon, title, check-ins, percentage and rank. */
data class TargetStatisticsDetailsBean(
    val addTime: Long,
    val imgString: String?,
    val imgNew: String?,
    val imgNewBg: String?,
    val title: String,
    val punchNum: Int,
    val punchPercent: Int,
    val pos: Int,
)
