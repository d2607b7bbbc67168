/*
 * Sort key that negates priorityType and treats null as 4000, so an unset priority sorts ahead of
 * any priority below 4000.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object UncomingPriorityNegAltKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.priorityType ?: 4000)
}
