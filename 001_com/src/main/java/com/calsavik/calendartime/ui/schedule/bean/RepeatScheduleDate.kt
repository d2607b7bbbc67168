package com.calsavik.calendartime.ui.schedule.bean

/**
 * One occurrence of a repeating schedule: its begin and end in millis.
 */
data class RepeatScheduleDate(var showBeginDate: Long, var showEndDate: Long)
