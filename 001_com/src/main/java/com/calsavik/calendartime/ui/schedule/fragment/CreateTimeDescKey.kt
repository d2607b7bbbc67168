/*
 * Newest-first sort key: negating createTime makes an ascending sort put later times first, and a
 * missing time counts as 0.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

internal object CreateTimeDescKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.createTime ?: 0L)
}
