/*
 * Reads priority from targetBean, not scheduleBean, and negates it; an absent target defaults to
 * 4*1000, which is key -4000.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Sort key: highest target priority first
object TargetPrioritySelector : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        val x = it.targetBean?.targetModel?.priorityType ?: 4*1000
        return -x
    }
}
