/*
 * Negates priorityType so larger values sort first ascending; a missing value uses 4000, giving
 * key -4000.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Sort key: highest priority first
object PriorityTypeSelector : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        val obj = it.scheduleBean?.scheduleModel?.priorityType ?: 4000
        return -obj
    }
}
