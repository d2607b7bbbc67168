/*
 * Orders schedule records ascending by the add time of their uncoming model; a record lacking the
 * bean, model or time counts as 0, so it sorts first.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class AddTimeComparator : Comparator<ScheduleRecordBean> {
    override fun compare(o1: ScheduleRecordBean, o2: ScheduleRecordBean): Int {
        return compareValues(
            o1.scheduleBean?.uncomingModel?.addTime ?: 0L, o2.scheduleBean?.uncomingModel?.addTime
                ?: 0L
        )
    }
}
