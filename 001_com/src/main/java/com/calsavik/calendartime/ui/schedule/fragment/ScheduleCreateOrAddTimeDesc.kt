/*
 * Sort key for a schedule record that puts newest first in ascending order, because it negates the
 * timestamp.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/***
 * 当日日程 添加时间  排序
 * **/
internal object ScheduleCreateOrAddTimeDesc : (ScheduleRecordBean) -> Comparable<*>? {

    override operator fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        var createTime = it.scheduleBean?.scheduleModel?.createTime ?: 0L
        // A missing or zero createTime falls back to addTime; if both are absent the key is 0.
        if (createTime == 0L) {
            createTime = it.scheduleBean?.scheduleModel?.addTime ?: 0L
        }
        return -(createTime)
    }


}
