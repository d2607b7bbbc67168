/*
 * Sort key on the target bean's sort field; a missing target or value gives -1, which comes before
 * any non-negative sort in ascending order.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 目标自定义排序值
 * 缺失时为 -1
 */
object TargetSortKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? =
        it.targetBean?.sort ?: -1
}
