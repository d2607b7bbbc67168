/*
 * Defers formatting a schedule record for logging until the message is requested, then returns the
 * record's toString.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class ScheduleRecordLogMessage(private val bean: ScheduleRecordBean) : Function0<String> {
    override fun invoke(): String = bean.toString()
}
