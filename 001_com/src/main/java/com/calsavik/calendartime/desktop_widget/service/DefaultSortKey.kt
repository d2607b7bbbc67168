/*
 * Sort key that orders records by the trigger time the bind service computes for each one.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal class DefaultSortKey : (ScheduleRecordBean) -> Comparable<*> {
    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
        return ScheduleAndCalendarBindService.computeTriggerTimeOf(record)
    }

    companion object {
        /**
         * The key holds no state, so this one shared instance can serve every caller.
         */
        val instance: DefaultSortKey = DefaultSortKey()
    }
}
