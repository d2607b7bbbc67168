/*
 * Converts a result of calendar events into schedule records, appends them to a list supplied by
 * the caller, and hands that list with its key to the callback. Each event becomes a
 * ScheduleModel, which is wrapped with its shown begin and end dates and keeps the source event
 * attached.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.util.Log
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import kotlin.Result

class CacheOtherCalendarLoader(
    private val callback: (List<ScheduleRecordBean>, String) -> Unit,
    private val list: MutableList<ScheduleRecordBean>,
    private val key: String
) : (Result<List<PgCalendarEvent>?>) -> Unit {
    override fun invoke(result: Result<List<PgCalendarEvent>?>) {
        // A failed result gives null, which is treated as no events.
        onEventsResult(result.getOrNull())
    }

    private fun onEventsResult(events: List<PgCalendarEvent>?) {
        (events ?: ArrayList()).forEach {
            val model = ScheduleModel.toScheduleModel(it)
            val scheduleBean = ScheduleAndBirthBean(
                model,
                null,
                model.showBeginDate,
                model.showEndDate,
                otherCalendarEvent = it
            )
            Log.i("周记查询","loadCacheOtherCalendar:->${model.listingContent},${model.showBeginDate},${model.showEndDate}")
            // Appends to the caller's list, so records already in it stay ahead of these.
            list.add(ScheduleRecordBean(9, scheduleBean, null, 4))
        }
        // Runs once per result, even when there are no events, so the receiver always gets the
        // list and key.
        callback(list, key)
    }
}
