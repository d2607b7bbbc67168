/*
 * Uses a record's scheduleCompleted() result, passed through as is, as its comparable sort key.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object CompletedSelector : Function1<ScheduleRecordBean, Comparable<*>?> {

    override fun invoke(it: ScheduleRecordBean): Comparable<*>? =
        it.scheduleCompleted()
}
