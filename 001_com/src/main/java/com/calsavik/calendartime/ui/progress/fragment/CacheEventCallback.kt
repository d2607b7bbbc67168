package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * Turns the other calendars' cached events of one load into schedule models, adds them to [list] and
 * answers [callback] with the load's [key] (a failed load answers with the list as it is).
 */
internal class CacheEventCallback(
    private val callback: (List<ScheduleModel>, String) -> Unit,
    private val list: MutableList<ScheduleModel>,
    private val key: String,
) : (Result<List<PgCalendarEvent>>) -> Unit {
    override fun invoke(result: Result<List<PgCalendarEvent>>) {
        result.getOrNull()?.forEach { list.add(ScheduleModel.toScheduleModel(it)) }
        callback(list, key)
    }
}
