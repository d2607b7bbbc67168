/*
 * Swaps its arguments to get a descending order: sortTime 5 against 3 gives compareValues(3, 5) <
 * 0, so 5 comes first.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import kotlin.comparisons.compareValues

/** Orders by [ScheduleChildModel.sortTime], newest first. */
private class SortTimeDescComparator : Comparator<ScheduleChildModel> {
    override fun compare(o1: ScheduleChildModel, o2: ScheduleChildModel): Int =
        compareValues(o2.sortTime, o1.sortTime)
}
