package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object ScheduleShowBeginDateCopyKey:(ScheduleRecordBean)->Comparable<*>{

    override fun invoke(it: ScheduleRecordBean): Comparable<*> {
        // Same as ScheduleShowBeginDateKey: ascending, a missing date sorts as 0.
        return it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
    }

}
