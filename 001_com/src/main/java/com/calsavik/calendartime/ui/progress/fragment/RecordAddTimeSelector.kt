package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Newest first: by create time, falling back to add time
object RecordAddTimeSelector : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        val c = it.scheduleBean?.scheduleModel?.createTime ?: 0L
        // Negated so an ascending sort puts larger times first. A create time of 0 falls back to
        // add time.
        return if (c != 0L) -c else -(it.scheduleBean?.scheduleModel?.addTime?:0L)
    }
}
