/*
 * Orders ScheduleChildModel items by sortTime, largest first; because compareValues gets its
 * arguments reversed, a null sortTime goes last.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import java.util.Comparator

/**
 *  日程排序  时间降序比较
 */
class SortTimeDescComparator<T>:Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val model01 = o1 as ScheduleChildModel
        val model02 = o2 as ScheduleChildModel
        return compareValues(model02.sortTime, model01.sortTime)
    }


}
