/*
 * Sort key that negates createTime, treating null as 0, so an ascending sort lists larger
 * createTime values first.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/** 取负后升序即为降序（最新在上） */
object CreateTimeNegKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.createTime ?: 0L)
}
