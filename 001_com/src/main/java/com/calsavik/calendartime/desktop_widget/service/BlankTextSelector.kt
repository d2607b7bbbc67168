/*
 * Sort key that is true when the record's class name for the flag is null or empty.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class BlankTextSelector(private val flag: Boolean) : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // Booleans order false before true, so an ascending sort puts records with a class name
        // ahead of blank ones.
        return it.getClassName(flag).isNullOrEmpty()
    }

}
