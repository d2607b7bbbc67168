package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.concurrent.ConcurrentHashMap

/** The schedules read for a month, kept by the month's start so another page of the same month reuses them. */
class ScheduleRepository {
    fun preloadSchedules(startTime: Long, schedules: List<ScheduleModel>) {
        loaded[startTime] = schedules.toList()
    }

    companion object {
        private val loaded = ConcurrentHashMap<Long, List<ScheduleModel>>()
    }
}
