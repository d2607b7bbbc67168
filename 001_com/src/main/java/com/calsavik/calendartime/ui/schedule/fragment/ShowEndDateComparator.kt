/*
 * Compares repeat dates ascending by showEndDate, with null first as compareValues does; the same
 * ordering as EndDateComparator.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate
import kotlin.comparisons.compareValues

private class ShowEndDateComparator : Comparator<RepeatScheduleDate> {
    override fun compare(m1: RepeatScheduleDate, m2: RepeatScheduleDate): Int =
        compareValues(m1.showEndDate, m2.showEndDate)
}
