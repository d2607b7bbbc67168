/*
 * Orders schedules newest first by comparing negated creation times, where a null time counts as
 * 0.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class CreateTimeDescComparator: Comparator<ScheduleModel>{
    override fun compare(o1: ScheduleModel, o2: ScheduleModel)=compareValues(-(o1.createTime?:0L), -(o2.createTime?:0L))
}
