/*
 * Sort key that negates priorityType, so higher values come first in an ascending sort. For
 * example, 3 and 1 become -3 and -1.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 优先级降序<br/>
 * 未设置优先级时按默认值4000计;
 */
object PriorityDescending : (ScheduleRecordBean) -> Comparable<*> {
    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
        // A missing priority counts as 4000, which gives -4000.
        return -(record.scheduleBean?.scheduleModel?.priorityType ?: 4000)
    }
}
