/*
 * Boolean sort key: a null anywhere along the scheduleBean, scheduleModel or className chain also
 * yields true, because isNullOrEmpty accepts the null that the safe calls produce.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 日程分类名为空（或缺失）时为 true，升序下排在末尾。
 */
object ScheduleClassNameEmptyKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? =
        it.scheduleBean?.scheduleModel?.className.isNullOrEmpty()
}
