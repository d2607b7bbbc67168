/*
 * Sort key: negated createTime with null treated as 0, so createTime 50 becomes -50 and comes
 * before 10's -10.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object UncomingCreateTimeNegAltKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.createTime ?: 0L)
}
