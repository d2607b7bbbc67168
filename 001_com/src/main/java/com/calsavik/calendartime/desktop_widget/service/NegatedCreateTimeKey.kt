/*
 * Negates the create time so that an ascending sort gives descending create times.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Newest schedules sort first.
object NegatedCreateTimeKey : Function1<ScheduleRecordBean, Comparable<*>?> {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // A missing bean, model or time becomes 0; key 0 follows key -5.
        return -(it.scheduleBean?.scheduleModel?.createTime ?: 0L)
    }
}
