/*
 * Sorts ScheduleModel items by showBeginDate, latest first; the reversed compareValues arguments
 * put null dates last.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Comparator

/**
 *  开始时间降序比较
 */
class BeginDateDescComparatorC<T>:Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val model01 = o1 as ScheduleModel
        val model02 = o2 as ScheduleModel
        val data01 = model01.showBeginDate
        val data02 = model02.showBeginDate
        // The arguments are swapped, so a larger date ranks as smaller and is placed earlier.
        return compareValues(data02, data01)
    }
}
