/*
 * Orders records by create time for the flag in descending order, comparing negated values so that
 * larger create times come first.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class NegatedFlagComparator(private val flag: Boolean) : Comparator<ScheduleRecordBean> {
    override fun compare(o1: ScheduleRecordBean, o2: ScheduleRecordBean): Int {
        return compareValues(-o1.getCreateTime(flag), -o2.getCreateTime(flag))
    }
}
