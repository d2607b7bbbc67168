/*
 * Sort key giving targetModel beginTime unchanged; a null anywhere in the chain yields null, which
 * compareValues ranks first.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 目标开始时间，缺失时为 null
 */
object TargetBeginTimeAscKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? =
        it.targetBean?.targetModel?.beginTime
}
