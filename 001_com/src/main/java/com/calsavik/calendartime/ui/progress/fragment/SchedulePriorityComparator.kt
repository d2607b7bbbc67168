/*
 * Computes a sort key from completion state and priority: finished records share one fixed key,
 * and unfinished ones use their negated priority.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 功能：日程优先级排序比较器
 */
object SchedulePriorityComparator : Function1<ScheduleRecordBean, Comparable<*>?> {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // Type 18 records read completion only from uncomingModel's finished flag.
        val isFinishForWeek = if (it.type == 18) {
            it.scheduleBean?.uncomingModel?.finished == 1
        } else {
            // A missing begin date is formatted from 0L instead of being skipped.
            val beginDate = TimeUtils.formatTime(it.scheduleBean?.scheduleModel?.showBeginDate?:0L, "yyyyMMdd")
            // Finished if the yyyyMMdd begin date appears in finishedListingDateString, or if
            // finished equals 1.
            beginDate?.let { beginDate ->
                it.scheduleBean?.scheduleModel?.finishedListingDateString?.let { finishDateList ->
                    finishDateList.contains(beginDate)
                }
            } == true || it.scheduleBean?.scheduleModel?.finished == 1

        }
        // Example: unfinished priority 3 gives -3, which sorts before -2 in ascending order; a
        // missing priority gives -4000, below the -3000 of finished records.
        return if (isFinishForWeek) {
            // 已完成的日程使用固定排序值
            -3000
        } else {
            // 未完成的日程按优先级排序
            if (it.type==18){
                -(it.scheduleBean?.uncomingModel?.priorityType
                    ?: 4000)
            }else{
                -(it.scheduleBean?.scheduleModel?.priorityType
                    ?: 4000)
            }

        }
    }
}
