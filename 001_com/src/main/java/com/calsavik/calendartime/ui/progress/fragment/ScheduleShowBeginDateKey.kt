/*
 * Sort key that orders records ascending by show-begin date as stored, with a missing date counted
 * as 0 so it sorts first.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object ScheduleShowBeginDateKey:(ScheduleRecordBean)->Comparable<*>{

    override fun invoke(it: ScheduleRecordBean): Comparable<*> {
        return it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
    }

}
