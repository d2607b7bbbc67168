package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Calendar
import java.util.Date

/** Yearly repeat: the month and day of beginTime every year; Feb 29 falls back to the month's last day. */
object YearRepeatCalculator : BaseScheduleRule() {
    override fun nextOccurrence(model: ScheduleModel, date: Date, type: Int): Date? =
        periodicOccurrence(model, date, type, Calendar.YEAR, 365L * 24 * 60 * 60 * 1000)
}
