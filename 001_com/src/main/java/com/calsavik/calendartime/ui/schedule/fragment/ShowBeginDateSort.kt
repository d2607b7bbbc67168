/*
 * Sort key that orders records by earliest showBeginDate when sorted in ascending order.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object ShowBeginDateSort : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*> {

        // A record without a bean gets 0, which places it before any positive date.
        return it.scheduleBean?.showBeginDate ?: 0L
    }
}
