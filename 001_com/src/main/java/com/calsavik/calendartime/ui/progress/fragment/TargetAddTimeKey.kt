/*
 * Ascending sort key on targetModel addTime; under Kotlin's compareValues, a null result ranks
 * before every non-null key.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 目标添加时间，缺失时为 null
 */
object TargetAddTimeKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? =
        it.targetBean?.targetModel?.addTime
}
