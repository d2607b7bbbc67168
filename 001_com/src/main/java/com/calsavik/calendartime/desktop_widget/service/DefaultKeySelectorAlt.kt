/*
 * Sort key selector that hands back the record's trigger time as the comparable value for ordering
 * records.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object DefaultKeySelectorAlt : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return it.triggerTime()
    }
}
