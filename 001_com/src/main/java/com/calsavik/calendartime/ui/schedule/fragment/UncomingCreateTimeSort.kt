/*
 * Sort key that puts newer uncoming records first in an ascending sort.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object UncomingCreateTimeSort : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*> {
        // For example, times 100 and 200 become -100 and -200. A missing time becomes 0 and sorts
        // last.
        return -(it.scheduleBean?.uncomingModel?.createTime ?: 0L)
    }
}
