package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.AlarmModel

class AlarmTimeComparator<T> : Comparator<Any?>
{
    /**
     * Ascending alarmTime; compareValues puts a null alarmTime first.
     */
    override fun compare(o: Any?, o1: Any?): Int = compareValues((o as AlarmModel).alarmTime, (o1 as AlarmModel).alarmTime)
}
