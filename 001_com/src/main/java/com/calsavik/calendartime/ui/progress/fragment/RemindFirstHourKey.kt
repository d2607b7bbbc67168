/*
 * Sort key built from the comma-separated remindString: one empty piece is removed, then the first
 * remaining piece, with colons stripped, is parsed as an Int.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 目标首个提醒时间（去掉冒号后转为整数）
 * 缺失或无法解析时为 Int.MAX_VALUE
 *
 * 备注：TargetModel 只有一个 remindString，把逗号拆开取第一条。
 */
object RemindFirstHourKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        val first = it.targetBean?.targetModel?.remindString
            ?.split(",")?.toMutableList()?.apply { remove("") }
        // For example, "08:30,12:00" yields 830, while a null, empty or unparsable value yields
        // Int.MAX_VALUE, which puts such records last in ascending order.
        return if (first.isNullOrEmpty()) Int.MAX_VALUE
        else first[0].replace(":", "").toIntOrNull() ?: Int.MAX_VALUE
    }
}
