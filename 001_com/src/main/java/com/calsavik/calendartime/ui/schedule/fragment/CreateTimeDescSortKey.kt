/*
 * Descending create-time key: a null createTime is treated as 0L, then negated so ascending
 * comparison yields newest first.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

internal object CreateTimeDescSortKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.createTime ?: 0L)
}
