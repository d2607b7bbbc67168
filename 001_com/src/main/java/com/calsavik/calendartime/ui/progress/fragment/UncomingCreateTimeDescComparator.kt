/*
 * Comparator that casts each argument to UncomingScheduleModel and compares negated createTime
 * values; for times 200 and 100 it compares -200 with -100, so 200 comes first.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/** 创建时间取负后比较：最新在上 */
class UncomingCreateTimeDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            -((a as UncomingScheduleModel).createTime ?: 0L),
            -((b as UncomingScheduleModel).createTime ?: 0L)
        )
    }
}
