package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.time.LocalDate

/** Weekly repeat: the weekday of beginTime, every week. */
object WeeklyRepeatCalculator : RepeatDayRule(7) {
    override fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate) = day.dayOfWeek == first.dayOfWeek
}
