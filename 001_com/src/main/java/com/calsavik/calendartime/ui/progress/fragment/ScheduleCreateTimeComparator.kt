/*
 * Comparator that casts both arguments to ScheduleRecordBean and compares their negated createTime
 * values, so newer records come first; a missing time counts as 0.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class ScheduleCreateTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            -((a as ScheduleRecordBean).scheduleBean?.scheduleModel?.createTime ?: 0L),
            -((b as ScheduleRecordBean).scheduleBean?.scheduleModel?.createTime ?: 0L)
        )
    }
}
