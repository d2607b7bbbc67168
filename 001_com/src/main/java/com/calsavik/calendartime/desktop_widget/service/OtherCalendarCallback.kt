/*
 * Turns a loaded list of other-calendar events into a new list of schedule records. Each record
 * carries its converted model, the model's show begin and end dates, and the source event. The new
 * list is handed, with the captured key, to the next callback.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import kotlin.Result
import kotlin.Unit

internal class OtherCalendarCallback(
    private val callback: (List<ScheduleRecordBean>, String) -> Unit,
    private val tmpKey: String,
) : (Result<List<PgCalendarEvent>?>) -> Unit {
    override fun invoke(result: Result<List<PgCalendarEvent>?>) {
        // Both a failure and a successful null list give null here.
        val list = result.getOrNull()
        handleLoadedEvents(list)
    }

    internal fun handleLoadedEvents(list: List<PgCalendarEvent>?) {
        // Unlike the variant that appends to a caller's list, a null list stops here and the
        // callback is never invoked. An empty list still calls it, with no records.
        if (list != null) {
            val records = mutableListOf<ScheduleRecordBean>()
            list.forEach { event ->
                val model = ScheduleModel.toScheduleModel(event)
                records.add(
                    ScheduleRecordBean(
                        1,
                        scheduleBean = ScheduleAndBirthBean(
                            scheduleModel = model,
                            null,
                            showBeginDate = model.showBeginDate,
                            showEndDate = model.showEndDate,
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
}
