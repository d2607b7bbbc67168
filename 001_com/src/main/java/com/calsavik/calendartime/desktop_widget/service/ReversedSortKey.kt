/*
 * Sort key that negates each record's create time, so an ascending sort puts larger create times
 * first. For example, 100 and 200 become -100 and -200, which places 200 ahead.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal class ReversedSortKey(
    private val descending: Boolean,
) : (ScheduleRecordBean) -> Comparable<*> {
    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
        return -ScheduleAndCalendarBindService.getCreateTime(record, descending)
    }
}
