/*
 * A predicate that is true only when finished equals 0, so it behaves the same as
 * UnfinishedScheduleFilter.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

internal object UnfinishedScheduleSelector : (ScheduleModel) -> Boolean {
    override fun invoke(it: ScheduleModel): Boolean = it.finished == 0
}
