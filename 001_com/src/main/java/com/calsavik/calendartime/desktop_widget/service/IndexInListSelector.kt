/*
 * Ranks a record by where its class name for the flag sits in a comma-separated keys string, so
 * sorting follows that custom order.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class IndexInListSelector(private val keys: String,private val flag: Boolean,private val list: MutableList<ScheduleRecordBean>) : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // Example: keys "a,b,c" with name "b" gives 1; a name not in the keys gives list.size. The
        // string is split again on every call.
        return keys.split(",").toList().indexOf(it.getClassName(flag)).takeIf { it != -1 }
            ?: list.size
    }
}
