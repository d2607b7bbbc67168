/*
 * Sort key that returns each record's show begin date from the bind service, passing the
 * descending flag through to that lookup.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal class FieldSortKey(
    private val descending: Boolean,
) : (ScheduleRecordBean) -> Comparable<*> {
    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
        return ScheduleAndCalendarBindService.getShowBeginDate(record, descending)
    }
}
