/*
 * Sorts ScheduleModel items by showBeginDate, earliest first; compareValues places a null date
 * before any non-null date.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Comparator

/**
 *  开始时间升序 比较
 */
class BeginDateAscComparator<T>:Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // The cast throws ClassCastException for any element that is not a ScheduleModel.
        val model01 = o1 as ScheduleModel
        val model02 = o2 as ScheduleModel
        val data01 = model01.showBeginDate
        val data02 = model02.showBeginDate
        return compareValues(data01, data02)
    }
}
