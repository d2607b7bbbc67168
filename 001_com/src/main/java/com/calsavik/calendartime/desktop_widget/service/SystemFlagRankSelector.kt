/*
 * Maps each record to a rank of 0 or 1 for use as a sort key.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Schedules with system flag -3 sort after the others.
object SystemFlagRankSelector : Function1<ScheduleRecordBean, Comparable<*>?> {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // A null bean or model fails this equality check, so it gets rank 0.
        return if (it.scheduleBean?.scheduleModel?.systemFlag == -3) {
            1
        } else {
            0
        }
    }
}
