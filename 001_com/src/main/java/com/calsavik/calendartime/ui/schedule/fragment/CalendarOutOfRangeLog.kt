/*
 * Produces, when invoked, the date's string form, two spaces, then "onCalendarOutOfRange".
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.CalendarDate

/**
 * 打印日志
 */
internal class CalendarOutOfRangeLog(private val date: CalendarDate):Function0<String> {
    override fun invoke(): String {
        return "$date  onCalendarOutOfRange"
    }
}
