/*
 * Serves as the completion handler of a calendar-event query. Each returned PgCalendarEvent
 * becomes a ScheduleModel, is wrapped into a ScheduleRecordBean and appended to the shared events
 * list. The list then goes to the callback together with the cache key.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class CacheEventConverter(
    private val callback: (MutableList< ScheduleRecordBean>, String) -> Unit,
    private val events: MutableList< ScheduleRecordBean>,
    private val cacheKey: String
) : (Result<MutableList<PgCalendarEvent>>) -> Unit {
    override fun invoke(pgCalendarEventResult: Result<MutableList<PgCalendarEvent>>) {
        // A failed Result counts as an empty one, so the callback still runs, with events
        // unchanged.
        val cacheEvent = pgCalendarEventResult.getOrNull() ?: mutableListOf<PgCalendarEvent>()
        cacheEvent.forEach {
            val scheduleModel = ScheduleModel.toScheduleModel(it)
            val scheduleAndBirthday = ScheduleAndBirthBean(
                scheduleModel, null, scheduleModel.showBeginDate,
                scheduleModel.showEndDate
                , otherCalendarEvent = it
            )
            val scheduleRecordBean = ScheduleRecordBean(
                1,
                scheduleAndBirthday,
                null,
                4
            )
            // Appends to the list the caller passed in, so entries it already holds stay.
            events.add(scheduleRecordBean)
        }
        callback(events, cacheKey)
    }
}
