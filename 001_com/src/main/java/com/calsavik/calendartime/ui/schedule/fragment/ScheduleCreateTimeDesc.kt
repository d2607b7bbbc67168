/*
 * Schedule record sort key is the negated createTime, so ascending order lists the newest first; a
 * missing createTime gives 0.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/***
 * 当日日程 创建时间  排序
 * **/
internal object ScheduleCreateTimeDesc : (ScheduleRecordBean) -> Comparable<*>? {

    override operator fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return -(it.scheduleBean?.scheduleModel?.createTime ?: 0L)
    }


}
