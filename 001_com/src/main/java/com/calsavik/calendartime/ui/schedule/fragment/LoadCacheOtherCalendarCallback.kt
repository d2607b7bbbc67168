/*
 * Appends each fetched third-party calendar event to a caller-supplied record list, then reports
 * that list together with the time it was built for. The callback receives a Result, and a failure
 * adds nothing, so the caller still gets the existing entries.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * 将第三方日历事件转换为日程记录后回调
 */
private class LoadCacheOtherCalendarCallback(
    private val callback: (List<ScheduleRecordBean>, Long) -> Unit,
    private val list: MutableList<ScheduleRecordBean>,
    private val time: Long
) : (Result<List<PgCalendarEvent>>) -> Unit {

    override fun invoke(result: Result<List<PgCalendarEvent>>) {
        // getOrNull followed by orEmpty turns a failed or null result into zero additions instead
        // of a thrown exception.
        result.getOrNull().orEmpty().forEach {
            // Each record holds the event twice, converted to a ScheduleModel and raw as
            // otherCalendarEvent, and is tagged with sourceType 34.
            list.add(
                ScheduleRecordBean(
                    1,
                    ScheduleAndBirthBean(ScheduleModel.toScheduleModel(it), null, otherCalendarEvent = it),
                    null,
                    4,
                    sourceType = 34
                )
            )
        }
        // Runs even when nothing was added, passing back the same mutable list it was given.
        callback(list, time)
    }
}
