/*
 * Sort key that negates creation time, so an ascending sort lists the newest first. A missing time
 * counts as 0.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 日程创建时间降序排序
 */
object CreateTimeDescending : (ScheduleRecordBean) -> Comparable<*> {
    override fun invoke(record: ScheduleRecordBean): Long {
        return -(record.scheduleBean?.scheduleModel?.createTime ?: 0L)
    }
}
