/*
 * Sort key that orders records by the value scheduleCompleted() returns.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 按日程是否完成排序
 */
object CompletedKey : (ScheduleRecordBean) -> Comparable<*> {
    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
        return record.scheduleCompleted()
    }
}
