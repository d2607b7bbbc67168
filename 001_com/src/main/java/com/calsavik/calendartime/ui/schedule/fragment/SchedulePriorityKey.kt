/*
 * Returns the negated priorityType of the schedule model; a null value is treated as 4000, giving
 * -4000, which precedes any smaller priority ascending.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object SchedulePriorityKey : (ScheduleRecordBean) -> Comparable<*>? {
    //首先对优先级进行倒序排序
    override operator fun invoke(it: ScheduleRecordBean): Comparable<*>? {

        //默认数据库值位null，默认排序为按照优先级倒叙 -- 最低优先级
        return -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000)

    }


}
