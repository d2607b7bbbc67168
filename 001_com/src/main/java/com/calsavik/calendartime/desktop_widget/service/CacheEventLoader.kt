/*
 * Callback for a cached event load. Each cached event is converted through ScheduleModel into a
 * month view model and appended to the caller's own list. That same list is then passed on
 * together with the key.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * 加载缓存的其他日历事件
 * @param callback 加载的事件转换后追加到事件列表中，最后将 【事件列表、缓存键】返回出去
 */
class CacheEventLoader(
    private val callback: (List<MonthViewModel>, String) -> Unit,
    private val events: MutableList<MonthViewModel>,
    private val key: String
) : (Result<List<PgCalendarEvent>>) -> Unit {

    override fun invoke(result: Result<List<PgCalendarEvent>>) {
        // A failed result counts as an empty list, so the callback still fires with whatever the
        // list already held.
        val list = result.getOrNull() ?: mutableListOf()
        for (pgEvent in list) {
            val toScheduleModel =
                ScheduleModel.toScheduleModel(pgEvent)
            events.add(toScheduleModel.toMonthViewModel(toScheduleModel))
        }
        callback(events, key)
    }
}
