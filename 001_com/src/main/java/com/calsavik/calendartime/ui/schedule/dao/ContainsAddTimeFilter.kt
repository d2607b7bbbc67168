/*
 * Keeps a schedule model only when its addTime matches one of the addTime values given at
 * construction.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class ContainsAddTimeFilter(private val addTimes: List<Long>) : Function1<ScheduleModel, Boolean>
{
    override fun invoke(it: ScheduleModel): Boolean = addTimes.contains(it.addTime)
}
