/*
 * Sort key selector that yields the record's trigger time, letting records be ordered by when they
 * trigger.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object DefaultKeySelectorSecond : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return it.triggerTime()
    }
}
