/*
 * Orders alarms by alarmTime in ascending order; compareValues puts a null before any value.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.AlarmModel

class AlarmTimeComparator<T: AlarmModel> : Comparator<AlarmModel> {
    override fun compare(a: AlarmModel, b: AlarmModel): Int {
        return compareValues(a.alarmTime, b.alarmTime)
    }
}
