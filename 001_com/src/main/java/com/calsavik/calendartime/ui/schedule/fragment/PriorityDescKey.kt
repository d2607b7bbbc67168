/*
 * Descending priority key: negating priorityType sorts higher values first, and a missing priority
 * defaults to 4000, giving -4000.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

internal object PriorityDescKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.priorityType ?: 4000)
}
