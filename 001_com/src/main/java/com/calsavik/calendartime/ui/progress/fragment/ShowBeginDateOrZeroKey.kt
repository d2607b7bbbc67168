/*
 * Ascending sort key on showBeginDate; null maps to 0L, so a model without a date comes before any
 * positive date.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * 计划开始日期，缺失时返回 0。
 */
object ShowBeginDateOrZeroKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = it.showBeginDate ?: 0L
}
