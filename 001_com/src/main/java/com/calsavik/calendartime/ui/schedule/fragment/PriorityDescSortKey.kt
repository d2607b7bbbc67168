/*
 * Negated priority key, so priority 5 (as -5) precedes 2 (as -2); a null priority is taken as
 * 4000.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

internal object PriorityDescSortKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.priorityType ?: 4000)
}
