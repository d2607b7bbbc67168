/*
 * Keys each record by whether its class name is missing; ascending Boolean order puts named
 * records first.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

object EmptyClassNameSelector : Function1<ScheduleRecordBean, Comparable<*>?> {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // A null bean or model also yields true.
        return it.scheduleBean?.scheduleModel?.className.isNullOrEmpty()
    }
}
