/*
 * Sort key that negates a record's priority so higher values come first; a missing priority
 * becomes -4000, ahead of lower priorities.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object SchedulePriorityDescKey:(ScheduleRecordBean)->Comparable<*>{

    override fun invoke(it: ScheduleRecordBean): Comparable<*> {
        return -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000)
    }

}
