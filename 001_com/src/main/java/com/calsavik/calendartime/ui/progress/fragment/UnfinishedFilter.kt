/*
 * Keeps a ScheduleModel only when finished is exactly 0; any other value is dropped.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

// Keeps only unfinished schedules
object UnfinishedFilter : (ScheduleModel) -> Boolean {
    override fun invoke(it: ScheduleModel): Boolean {
        return it.finished == 0
    }
}
