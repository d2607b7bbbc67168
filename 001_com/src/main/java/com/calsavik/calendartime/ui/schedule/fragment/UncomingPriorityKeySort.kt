/*
 * Sort key that puts a higher uncoming priorityType first in an ascending sort.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object UncomingPriorityKeySort : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*> {
        // For example, 1 and 3 become -1 and -3. A missing value becomes -4000 and precedes any
        // value below 4000.
        return -(it.scheduleBean?.uncomingModel?.priorityType ?: 4000)
    }
}
