/*
 * Sort key that ranks records by completion and priority: unfinished records give their negated
 * priorityType, and finished records give a fixed -3000.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import kotlin.jvm.internal.Lambda

object PriorityKeySelector : Lambda<Comparable<*>?>(1), (ScheduleRecordBean) -> Comparable<*>? {

    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        val recordType = it.type
        // Type 18 reads finished from uncomingModel. Since ?: binds looser than ||, finished == 1
        // is consulted only when the yyyyMMdd date or finishedListingDateString is null.
        var finished = if (recordType == 18) {
            it.scheduleBean?.uncomingModel?.finished == 1
        } else {
            val showBeginDate = it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
            val beginDateFormat = TimeUtils.formatTime(showBeginDate, "yyyyMMdd")
            beginDateFormat?.let { date ->
                it.scheduleBean?.scheduleModel?.finishedListingDateString?.contains(date)
            } ?: false || it.scheduleBean?.scheduleModel?.finished == 1
        }

        if (!finished && recordType != 18) {
            // Negation reverses priority: priorityType 3 gives -3, which sorts before 1 (-1) in
            // ascending order; a missing priority gives -4000.
            return -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000)
        } else if (!finished && recordType == 18) {
            return -(it.scheduleBean?.uncomingModel?.priorityType ?: 4000)
        }
        return -3000
    }
}
