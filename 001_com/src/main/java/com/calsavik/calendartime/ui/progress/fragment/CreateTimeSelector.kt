/*
 * Negating createTime lets an ascending sort place larger times first; records without a model or
 * time use 0.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Sort key: newest create time first
object CreateTimeSelector : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        val c = it.scheduleBean?.scheduleModel?.createTime ?: 0L
        return -c
    }
}
