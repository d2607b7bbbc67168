/*
 * Sort key selector giving the negated create time for the flag, so an ascending sort puts the
 * largest create times first.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class NegatedFlagSelector(private val flag: Boolean) : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return -it.getCreateTime(flag)
    }

}
