/*
 * Sort key that negates a schedule's priority type so higher values sort first, with null counting
 * as 4000.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object PriorityTypeSelector : Function1<ScheduleModel, Comparable<*>?> {
    override fun invoke(it: ScheduleModel): Comparable<*>? {
        return -(it.priorityType?:4000)
    }
}
