/*
 * Orders schedule models by showBeginDate from latest to earliest by swapping the arguments, so a
 * null showBeginDate sorts last.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class ShowBeginDateDescComparator<T> : Comparator<Any?>
{
    override fun compare(o: Any?, o1: Any?): Int = compareValues((o1 as ScheduleModel).showBeginDate, (o as ScheduleModel).showBeginDate)
}
