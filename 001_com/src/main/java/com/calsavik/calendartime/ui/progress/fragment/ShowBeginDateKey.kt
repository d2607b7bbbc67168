/*
 * Sort key returning showBeginDate; a missing date becomes 0, which sorts ahead of any positive
 * date in ascending order.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * 计划开始日期
 * 缺失时为 0
 */
object ShowBeginDateKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? =
        it.showBeginDate ?: 0L
}
