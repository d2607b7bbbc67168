/*
 * Reads the schedule_finish_del_line preference each time it is invoked and returns it.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.manager.SpManager

class ScheduleFinishDelLineProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return SpManager.getCommonBoolTrue("schedule_finish_del_line")
    }
}
