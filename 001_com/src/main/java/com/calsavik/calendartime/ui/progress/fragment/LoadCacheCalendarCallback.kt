/*
 * Adapts a Result of calendar events to a (list, key) callback, so the key travels with the list
 * it belongs to.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

// 将加载到的日历事件转换后追加到列表并回调
class LoadCacheCalendarCallback(
    private val callback: (List<ScheduleModel>, String) -> Unit,
    private val list: MutableList<ScheduleModel>,
    private val key: String
) : (Result<List<PgCalendarEvent>>) -> Unit {
    override fun invoke(result: Result<List<PgCalendarEvent>>) {
        (result.getOrNull() ?: listOf()).forEach {
            list.add(ScheduleModel.toScheduleModel(it))
        }
        callback(list, key)
    }
}
