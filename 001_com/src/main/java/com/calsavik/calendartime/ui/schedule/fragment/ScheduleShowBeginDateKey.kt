/*
 * Schedule record sort key is showBeginDate unchanged, for ascending order; a missing
 * scheduleBean, model or date yields 0.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/***
 *  日程 开始时间（年月日）  排序
 * **/

internal object ScheduleShowBeginDateKey : (ScheduleRecordBean) -> Comparable<*>? {

    override operator fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return it.scheduleBean?.scheduleModel?.showBeginDate ?: 0
    }


}
