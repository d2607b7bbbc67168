package com.calsavik.calendartime.ui.target.bean.statisticsbean

/** Section title of the statistics list; a log title also shows the "all" link. */
data class TargetStatisticsTitleBean(val title: String, val isLog: Boolean)
