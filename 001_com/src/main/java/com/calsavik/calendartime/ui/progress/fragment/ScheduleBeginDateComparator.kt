/*
 * Sort key selector that maps a record to its schedule's display begin date.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 功能：按开始时间排序比较器
 */
object ScheduleBeginDateComparator : Function1<ScheduleRecordBean, Comparable<*>?> {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // A missing schedule bean gives 0L, so such records take the smallest key.
        return it.scheduleBean?.showBeginDate ?: 0L
    }
}
