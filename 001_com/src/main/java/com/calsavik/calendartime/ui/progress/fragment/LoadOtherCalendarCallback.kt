/*
 * Converts other-calendar events from a Result into ScheduleModels, tags each one with its source
 * event and appends it to the given list. A failed or null result adds nothing, but the callback
 * still receives the list and the cache key.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import kotlin.Result
import kotlin.Unit

class LoadOtherCalendarCallback(
    private val callback: Function2<List<ScheduleModel>, String, Unit>,
    private val models: MutableList<ScheduleModel>,
    private val cacheKey: String,
) : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {
        (result.getOrNull() as List<PgCalendarEvent>?)?.forEach { event ->
            val scheduleModel = ScheduleModel.toScheduleModel(event)
            scheduleModel.otherCalendar = event
            models.add(scheduleModel)
        }
        callback(models, cacheKey)
    }
}
