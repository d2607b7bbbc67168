/*
 * Sort key ranking schedule records by completion and priority: finished records map to -3000,
 * others to their negated priorityType, with 4000 used when it is missing.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

val PrioritySortKey: (ScheduleRecordBean) -> Comparable<*>? = { bean ->
    val uncomingType = bean.type == 18
    // 此日程是否完成
    val finished =
        when (bean.type) {
            18 -> {
                bean.scheduleBean?.uncomingModel?.finished == 1
            }
            else -> {
                val showBeginDate = bean.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
                // A record also counts as finished when the yyyyMMdd string of its showBeginDate
                // appears in finishedListingDateString; a null format result counts as not
                // finished by this check.
                val dateString = TimeUtils.formatTime(showBeginDate, "yyyyMMdd")
                // 如果是重复的，有完成情况，里列表的日期相同，则表示完成
                val isFinishedInList = if (dateString != null) {
                    bean.scheduleBean?.scheduleModel?.finishedListingDateString?.contains(dateString) == true
                } else {
                    false
                }
                isFinishedInList || bean.scheduleBean?.scheduleModel?.finished == 1
            }
        }

    when {
        finished -> -3000
        // Negation lets larger priorityType values sort earlier in ascending order, e.g. 3 gives
        // -3 before 1 gives -1.
        uncomingType.not() ->
            -(bean.scheduleBean?.scheduleModel?.priorityType ?: 4000)
        else ->
            -(bean.scheduleBean?.uncomingModel?.priorityType ?: 4000)
    }
}
