/*
 * Converts loaded other-calendar events into schedule records and appends them to a record list
 * owned by the caller. It then passes that whole list, including any records already in it, to the
 * next callback with the captured key.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import kotlin.Result
import kotlin.Unit

internal class CacheOtherCalendarCallback(
    private val callback: (List<ScheduleRecordBean>, String) -> Unit,
    private val records: MutableList<ScheduleRecordBean>,
    private val tmpKey: String,
) : (Result<List<PgCalendarEvent>?>) -> Unit {
    override fun invoke(result: Result<List<PgCalendarEvent>?>) {
        // A failed Result gives null here, so a failure is handled the same way as a successful
        // null list.
        val list = result.getOrNull()
        handleLoadedEvents(list)
    }

    internal fun handleLoadedEvents(list: List<PgCalendarEvent>?) {
        // Null becomes an empty list, so the callback still runs and receives the caller's list
        // with nothing added.
        val loadedList = list ?: emptyList()
        loadedList.forEach { event ->
            val model = ScheduleModel.toScheduleModel(event)
            records.add(
                ScheduleRecordBean(
                    1,
                    scheduleBean = ScheduleAndBirthBean(
                        scheduleModel = model,
                        null,
                        otherCalendarEvent = event,
                    ),
                    null,
                    4,
                    sourceType = 34,
                )
            )
        }
        callback.invoke(records, tmpKey)
    }
}
