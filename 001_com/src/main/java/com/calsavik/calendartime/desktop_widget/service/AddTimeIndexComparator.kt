/*
 * Orders records by a caller-supplied map from uncoming-model add time to position, so the sort
 * follows that precomputed order.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class AddTimeIndexComparator(private val map: HashMap<Long?, Int>) : Comparator<ScheduleRecordBean> {
    override fun compare(o1: ScheduleRecordBean, o2: ScheduleRecordBean): Int {
        // A record whose add time is missing from the map, including a null add time with no null
        // key, gets Int.MAX_VALUE and sorts after the mapped records.
        return  compareValues(map[o1.scheduleBean?.uncomingModel?.addTime]?: Int.MAX_VALUE,map[o2.scheduleBean?.uncomingModel?.addTime]?: Int.MAX_VALUE)
    }

}
