package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Higher priority sorts first; a missing priority counts as 4000.
object NegatedPriorityTypeKey : Function1<ScheduleRecordBean, Comparable<*>?> {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        // Negating lets an ascending sort put higher priorities first: 3 becomes -3 and sorts
        // before 1 (-1); missing becomes -4000.
        return -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000)
    }
}
