package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.time.LocalDate

/** Yearly repeat: the month and day of beginTime every year; Feb 29 falls back to the month's last day. */
object YearRepeatCalculator : RepeatDayRule(400) {
    override fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate) =
        day.monthValue == first.monthValue && (day.dayOfMonth == first.dayOfMonth ||
            (first.dayOfMonth > day.lengthOfMonth() && day.dayOfMonth == day.lengthOfMonth()))
}
