/*
 * Compares UncomingScheduleModel items by ascending addTime, where compareValues treats null as
 * lower than any value.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

class UncomingAddTimeComparatorC : Comparator<UncomingScheduleModel> {
    override fun compare(o1: UncomingScheduleModel, o2: UncomingScheduleModel): Int {
        return compareValues(o1.addTime, o2.addTime)
    }
}
