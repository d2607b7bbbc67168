/*
 * Sort key for schedule records: the entry's showBeginDate, or 0L when the schedule bean, model or
 * date is null.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import kotlin.jvm.internal.Lambda

object BeginDateKeySelector : Lambda<Comparable<*>?>(1), (ScheduleRecordBean) -> Comparable<*>? {

    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return it.scheduleBean?.showBeginDate ?: 0L
    }
}
