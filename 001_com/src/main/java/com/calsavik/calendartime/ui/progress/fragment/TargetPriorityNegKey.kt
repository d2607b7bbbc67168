/*
 * Negated priorityType key: priority 3 maps to -3 and sorts before priority 1's -1, and a missing
 * priority becomes -4000, ahead of any lower priority.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 目标优先级取负值，数值越大越靠前
 * 缺失时按 4000 处理
 */
object TargetPriorityNegKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? =
        -(it.targetBean?.targetModel?.priorityType ?: 4000)
}
