/*
 * Sort key that negates a schedule's creation time, with null as 0, so later times sort first.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object CreateTimeSelector : Function1<ScheduleModel, Comparable<*>?> {
    override fun invoke(it: ScheduleModel): Comparable<*>? {
        return -(it.createTime?:0L)
    }
}
