/*
 * Orders records newest first by comparing negated createTime values, so 500 precedes 200; a
 * missing bean, model or time counts as 0.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal class ScheduleRecordCreateTimeComparator : Comparator<ScheduleRecordBean> {
    override fun compare(o1: ScheduleRecordBean, o2: ScheduleRecordBean): Int {
        return compareValuesBy(o1, o2) { -(it.scheduleBean?.scheduleModel?.createTime ?: 0L) }
    }
}
