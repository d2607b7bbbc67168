/*
 * Sort key taken from a schedule's show begin date, with null replaced by the integer 0.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object ShowBeginDateSelector : Function1<ScheduleModel, Comparable<*>?> {
    override fun invoke(it: ScheduleModel): Comparable<*>? {
        return it.showBeginDate?: 0
    }
}
