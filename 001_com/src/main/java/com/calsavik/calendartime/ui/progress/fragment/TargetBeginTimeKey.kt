/*
 * Returns beginTime from the record's target model; under compareValues, a null key sorts ahead of
 * every present beginTime.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 目标开始时间，缺失时为 null
 */
object TargetBeginTimeKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? =
        it.targetBean?.targetModel?.beginTime
}
