/*
 * Orders birth schedules by beginTime in ascending order; compareValues sorts a null before any
 * non-null value.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel

class BeginTimeComparator<T : BirthScheduleModel> : Comparator<BirthScheduleModel> {
    override fun compare(a: BirthScheduleModel, b: BirthScheduleModel): Int {
        return compareValues(a.beginTime, b.beginTime)
    }
}
