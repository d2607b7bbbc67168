/*
 * Sort key that negates createTime and reads null as 0, so ascending order puts larger createTime
 * values first.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object UncomingCreateTimeNegKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.createTime ?: 0L)
}
