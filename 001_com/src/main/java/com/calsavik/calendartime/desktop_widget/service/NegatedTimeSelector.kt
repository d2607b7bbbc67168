/*
 * Sort key selector giving a negated create time for descending order, with a fallback to the
 * schedule model's add time.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class NegatedTimeSelector(private val flag: Boolean) : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // The minus applies to the let result. Example: create time 0, flag false, add time 500
        // gives -500; with flag true the key stays 0.
        return -it.getCreateTime(flag).let { time ->
            if (time == 0L && !flag) it.scheduleBean?.scheduleModel?.addTime ?: 0L else time
        }
    }
}
