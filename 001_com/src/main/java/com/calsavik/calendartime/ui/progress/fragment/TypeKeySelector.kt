/*
 * Sort key that returns the record's type unchanged, so records group by type.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import kotlin.jvm.internal.Lambda

object TypeKeySelector : Lambda<Comparable<*>?>(1), (ScheduleRecordBean) -> Comparable<*>? {

    override fun invoke(it: ScheduleRecordBean) = it.type
}
