/*
 * Gives a sort key of minus priorityType, with null read as 4000, so larger priorities sort first.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object PriorityNegKeySelector3 : Function1<ScheduleModel, Comparable<*>?>
{
    override fun invoke(it: ScheduleModel): Int = -(it.priorityType ?: 4000)
}
