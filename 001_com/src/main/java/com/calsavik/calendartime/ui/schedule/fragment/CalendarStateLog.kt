/*
 * Produces, when invoked, the date's string form, two spaces, then the flag as "true" or "false".
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.CalendarDate

/**
 * 打印日志
 */
internal class CalendarStateLog(private val date: CalendarDate,private val flag:Boolean):Function0<String> {
    override fun invoke(): String {
        return "$date  $flag"
    }

}
