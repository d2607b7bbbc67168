/*
 * Sorts finished-state models ascending by updateTime: 3 against 7 gives compareValues(3, 7) < 0,
 * so 3 comes first.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import kotlin.comparisons.compareValues

private class UpdateTimeComparator : Comparator<SchedulePersonnelFinishedStateModel> {
    override fun compare(o1: SchedulePersonnelFinishedStateModel, o2: SchedulePersonnelFinishedStateModel): Int =
        compareValues(o1.updateTime, o2.updateTime)
}
