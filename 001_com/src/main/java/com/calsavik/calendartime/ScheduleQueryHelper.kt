package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/** Loads one day's schedules for the AI chat's reports. */
class ScheduleQueryHelper {
    /** Every occurrence of a schedule on the day of [dayTime] (repeating ones expanded). */
    fun loadDaySchedules(dayTime: Long): List<ScheduleModel> =
        DaoProvider.scheduleDao.occurrencesBetween(DayBoundaryUtils.getStartOfDay(dayTime), DayBoundaryUtils.getEndOfDay(dayTime))
}
