/*
 * Orders schedule models by addTime in ascending order, with a null addTime sorting before any
 * value.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class AddTimeComparator4<T> : Comparator<Any?>
{
    override fun compare(o: Any?, o1: Any?): Int = compareValues((o as ScheduleModel).addTime, (o1 as ScheduleModel).addTime)
}
