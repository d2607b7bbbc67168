/*
 * Orders schedule models by showBeginDate from earliest to latest, and a null showBeginDate sorts
 * before any set value.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class ShowBeginDateComparator<T> : Comparator<Any?>
{
    override fun compare(o: Any?, o1: Any?): Int = compareValues((o as ScheduleModel).showBeginDate, (o1 as ScheduleModel).showBeginDate)
}
