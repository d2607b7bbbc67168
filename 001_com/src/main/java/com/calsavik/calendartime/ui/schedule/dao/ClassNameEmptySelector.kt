/*
 * Yields a sort key that is true when a schedule's class name is null or empty, so false sorts
 * first.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object ClassNameEmptySelector : Function1<ScheduleModel, Comparable<*>?> {
    override fun invoke(it: ScheduleModel): Comparable<*>? {
        return it.className.isNullOrEmpty()
    }
}
