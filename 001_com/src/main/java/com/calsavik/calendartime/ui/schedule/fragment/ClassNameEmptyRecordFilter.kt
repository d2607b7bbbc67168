/*
 * Returns true when the record's class name is empty or when scheduleBean or scheduleModel is
 * null; as a sort key, false orders first.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object ClassNameEmptyRecordFilter : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? = it.scheduleBean?.scheduleModel?.className.isNullOrEmpty()
}
