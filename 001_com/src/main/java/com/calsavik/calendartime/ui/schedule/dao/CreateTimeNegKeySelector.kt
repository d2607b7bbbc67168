/*
 * Gives a sort key of minus createTime, with null read as 0, so 9 sorts before 5.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object CreateTimeNegKeySelector : Function1<ScheduleModel, Comparable<*>?>
{
    override fun invoke(it: ScheduleModel): Long = -(it.createTime ?: 0)
}
