/*
 * Compares two schedules by calendar day, then all-day flag, then begin time, using two
 * caller-supplied Calendar instances as scratch space. Every call overwrites the times of both
 * calendars.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Calendar

/**
 * Orders schedules by day (later days first), then all-day before timed, then by begin time.
 */
internal class ScheduleTimeComparator(
    private val startCalendar: Calendar,
    private val endCalendar: Calendar
) : Lambda<Int>(2), Function2<ScheduleModel, ScheduleModel, Int> {
    override fun invoke(first: ScheduleModel, second: ScheduleModel): Int {
        // A missing begin time becomes Long.MAX_VALUE, which falls in a far-future year, so it
        // sorts ahead of dated schedules under the later-day-first rule.
        val d1Long = first.beginTime ?: Long.MAX_VALUE
        val d2Long = second.beginTime ?: Long.MAX_VALUE
        startCalendar.timeInMillis = d1Long
        endCalendar.timeInMillis = d2Long
        val d1Year = startCalendar.get(Calendar.YEAR)
        val d1Date = startCalendar.get(Calendar.DAY_OF_YEAR)
        val d2Year = endCalendar.get(Calendar.YEAR)
        val d2Date = endCalendar.get(Calendar.DAY_OF_YEAR)
        return when {
            d1Year != d2Year || d1Date != d2Date -> if (d1Year != d2Year) d2Year.compareTo(d1Year) else d2Date.compareTo(d1Date)
            else -> {
                val allDay1 = first.allDay == 1
                val allDay2 = second.allDay == 1
                if (allDay1 != allDay2) {
                    // Only allDay 1 counts as all-day, and any other value is treated as timed.
                    if (first.allDay == 1) -1 else 1
                } else {
                    // On the same day and of the same kind, the earlier begin time comes first.
                    d1Long.compareTo(d2Long)
                }
            }
        }
    }
}
