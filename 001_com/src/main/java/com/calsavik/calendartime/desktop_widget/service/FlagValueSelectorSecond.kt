/*
 * Sort key selector yielding the record's show begin date, chosen by the flag passed at
 * construction, for ordering records.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class FlagValueSelectorSecond(private val flag: Boolean) : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return it.getShowBeginDate(flag)
    }
}
