package com.calsavik.calendartime.ui.target.bean.statisticsbean

import java.util.Date

/** Check-ins made on one day (widget statistics). */
data class CardStatisticsBean(val date: Date, val size: Int)
