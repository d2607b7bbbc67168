package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Sort key: first remind time of the target as a number (e.g. "08:30" -> 830)
object TargetRemindIndexSelector : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        val list = it.targetBean?.targetModel?.remindString?.split(",")?.toMutableList()
        // This removes only the first empty entry, such as one left by a trailing comma.
        list?.remove("")
        if (list.isNullOrEmpty()) {
            return Int.MAX_VALUE
        }
        // For example, "08:30" becomes 830. A missing or unparsable time gives Int.MAX_VALUE,
        // which sorts last.
        return list[0].replace(":", "").toIntOrNull() ?: Int.MAX_VALUE
    }
}
