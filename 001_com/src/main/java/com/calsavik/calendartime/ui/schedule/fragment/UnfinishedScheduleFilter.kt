/*
 * Accepts only schedules whose finished field is exactly 0, and every other value is rejected.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

internal object UnfinishedScheduleFilter : (ScheduleModel) -> Boolean {
    override fun invoke(it: ScheduleModel): Boolean = it.finished == 0
}
