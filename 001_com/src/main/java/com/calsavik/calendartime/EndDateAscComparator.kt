/*
 * Sorts ScheduleModel items by showEndDate, earliest first; compareValues places a null end date
 * before any non-null one.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Comparator

/**
 *  结束时间升序比较
 */
class EndDateAscComparator<T>:Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // The cast throws ClassCastException for any element that is not a ScheduleModel.
        val model01 = o1 as ScheduleModel
        val model02 = o2 as ScheduleModel
        val data01 = model01.showEndDate
        val data02 = model02.showEndDate
        return compareValues(data01, data02)
    }
}
