/*
 * Sort key that negates a record's priority so higher values sort first; a missing priority
 * becomes -4000, ahead of any priority below 4000.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object SchedulePriorityDescCopyKey:(ScheduleRecordBean)->Comparable<*>{

    override fun invoke(it: ScheduleRecordBean): Comparable<*> {
        return -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000)
    }

}
