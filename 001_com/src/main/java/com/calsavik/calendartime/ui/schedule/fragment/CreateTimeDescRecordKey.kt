/*
 * Negated createTime key, so 300 (as -300) sorts before 100 (as -100); a null time becomes 0 and
 * follows positive times.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

private object CreateTimeDescRecordKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.createTime ?: 0L)
}
