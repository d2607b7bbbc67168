package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** An event's place in its overlap group: its column, the group's column count and how many columns it spans. */
class EventLayoutItem(
    val record: ScheduleRecordBean,
    private val index: Int,
    private val count: Int,
    private val span: Int
) {
    fun columnIndex() = index

    fun columnCount() = count

    fun columnSpan() = span
}
