/*
 * Turns another calendar's event result into schedule models, appends them to a shared list and
 * hands that list and a key to a callback with the (List<ScheduleModel>, String) shape.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * 功能：加载其他日历数据的回调
 */
class OtherCalendarCacheCallback(
    private val callback: (List<ScheduleModel>, String) -> Unit,
    private val list: MutableList<ScheduleModel>,
    private val key: String
) : (Result<List<PgCalendarEvent>?>) -> Unit {
    /**
     * A failed or null result counts as an empty list, so the callback still runs with the list
     * unchanged.
     */
    override fun invoke(result: Result<List<PgCalendarEvent>?>) {
        // 处理其他日历列表数据
        val otherCalendarList = result.getOrNull() ?: mutableListOf()
        
        // 合并其他日历日程
        for (item in otherCalendarList) {
            val scheduleModel = ScheduleModel.toScheduleModel(item)
            // Keeps the source event on the converted model.
            scheduleModel.otherCalendar = item
            // Mutates the caller's list in place rather than copying it.
            list.add(scheduleModel)
        }
        callback(list, key)
    }
}
