/*
 * Keys records by their show begin date for ascending sorts.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object ShowBeginDateSelector : Function1<ScheduleRecordBean, Comparable<*>?> {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // A null bean, model or date becomes 0L, sorting before positive dates.
        return it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
    }
}
