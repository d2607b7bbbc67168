package com.calsavik.calendartime

/** Day times of the AI chat's reports. */
object DayTimeHelper {
    /** The time the day queries take for [dayTime]: the start of its day. */
    fun toQueryTime(dayTime: Long): Long = DayBoundaryUtils.getStartOfDay(dayTime)
}
