/*
 * Sorts by ascending ScheduleModel addTime, with the same logic as AddTimeComparator; a
 * non-ScheduleModel element throws ClassCastException.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * 按添加时间排
 */
class AddTimeComparatorAlt<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as ScheduleModel
        o2 as ScheduleModel
        return compareValues(o1.addTime, o2.addTime)
    }
}
