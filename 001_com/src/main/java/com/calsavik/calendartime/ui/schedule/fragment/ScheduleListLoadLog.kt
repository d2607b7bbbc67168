/*
 * Produces, when invoked, a load-count message; a null list prints the count as "null", not zero.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 打印日志
 */
internal class ScheduleListLoadLog(private val records: List<ScheduleRecordBean>?):Function0<String> {
    override fun invoke(): String {
        return "加载：${records?.size}"
    }
}
