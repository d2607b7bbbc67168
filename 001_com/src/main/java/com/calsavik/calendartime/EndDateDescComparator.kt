/*
 * Sorts ScheduleModel items by showEndDate, latest first; the reversed compareValues arguments put
 * null end dates last.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Comparator

/**
 *  结束时间降序比较
 */
class EndDateDescComparator<T>:Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val model01 = o1 as ScheduleModel
        val model02 = o2 as ScheduleModel
        val data01 = model01.showEndDate
        val data02 = model02.showEndDate
        // The arguments are swapped, so a larger end date is placed earlier.
        return compareValues(data02, data01)
    }
}
