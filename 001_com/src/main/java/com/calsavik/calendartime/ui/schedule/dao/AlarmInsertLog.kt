/*
 * Builds an insertAlarms start log line with count and the alarm list size.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.AlarmModel

class AlarmInsertLog(val count: Int, val alarms: MutableList<AlarmModel>) :
    () -> String {
    override fun invoke(): String {
        return "开始insertAlarms:$count ${alarms.size}"
    }
}
