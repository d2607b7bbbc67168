/*
 * Sort key that returns the show begin date unchanged, so an ascending sort puts the earliest
 * first. A missing date counts as 0.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 日程开始时间升序
 */
object ShowBeginDateKey2 : (ScheduleRecordBean) -> Comparable<*> {
    override fun invoke(record: ScheduleRecordBean): Long {
        return record.scheduleBean?.scheduleModel?.showBeginDate ?: 0
    }
}
