/*
 * Sort key that negates createTime, so ascending order puts larger createTime first; a missing
 * value becomes 0.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import kotlin.jvm.internal.Lambda

object CreateTimeKeySelector : Lambda<Comparable<*>?>(1), (ScheduleRecordBean) -> Comparable<*>? {

    override fun invoke(it: ScheduleRecordBean) =
        -(it.scheduleBean?.scheduleModel?.createTime ?: 0L)
}
