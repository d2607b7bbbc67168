/*
 * Ranks a schedule by where its class name sits in a comma-separated list of names.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class ClassNameOrderSelector(private val classNames:String,val schedules: List<ScheduleModel>): Function1<ScheduleModel, Comparable<*>?> {
    override fun invoke(it: ScheduleModel): Comparable<*>? {
        // For example, "a,b" with className "b" gives 1, and a name not in the list gives the
        // schedules list's size.
        return classNames.split(",").indexOf(it.className).takeIf { it!=-1 }?:schedules.size

    }
}
