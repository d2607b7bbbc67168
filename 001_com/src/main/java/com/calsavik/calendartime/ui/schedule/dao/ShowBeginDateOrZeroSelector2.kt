/*
 * Gives showBeginDate as a sort key and substitutes 0 when it is null, so such models sort with
 * zero.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object ShowBeginDateOrZeroSelector2 : Function1<ScheduleModel, Comparable<*>?>
{
    override fun invoke(it: ScheduleModel): Comparable<*> = it.showBeginDate ?: 0
}
