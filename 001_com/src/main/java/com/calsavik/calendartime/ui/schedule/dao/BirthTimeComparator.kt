/*
 * Orders birth schedules by showBirthTime as Long, with null counting as 0L, so an entry lacking
 * it sorts before one holding 5.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel

class BirthTimeComparator<T : BirthScheduleModel> : Comparator<BirthScheduleModel> {
    override fun compare(a: BirthScheduleModel, b: BirthScheduleModel): Int {
        return compareValues((a.showBirthTime?.toLong() ?: 0L), (b.showBirthTime?.toLong() ?: 0L))
    }
}
