/*
 * Sort key selector giving the negated priority type for the flag, so an ascending sort lists
 * higher priority values first.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class NegatedIndexSelector(private val flag: Boolean) : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return -it.getPriorityType(flag)
    }
}
