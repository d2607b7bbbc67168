/*
 * Sort key that negates a record's creation time so an ascending sort puts newer records first; a
 * missing time counts as 0.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object ScheduleCreateTimeDescKey:(ScheduleRecordBean)->Comparable<*>{

    override fun invoke(it: ScheduleRecordBean): Comparable<*> {
        return -(it.scheduleBean?.scheduleModel?.createTime ?: 0L)
    }

}
