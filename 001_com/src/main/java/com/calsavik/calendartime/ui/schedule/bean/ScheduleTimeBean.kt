package com.calsavik.calendartime.ui.schedule.bean

/**
 * Section header of a day list (e.g. "my schedules", "my goals").
 */
data class ScheduleTimeBean(var time: String)
