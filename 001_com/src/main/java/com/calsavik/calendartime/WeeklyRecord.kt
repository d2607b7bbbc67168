package com.calsavik.calendartime

import android.util.Range
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** A timed record placed by [WeeklyUtil]: its row, lane, lane span and lane count, with its time and minute range. */
data class WeeklyRecord(
    val rowIndex: Int,
    var laneIndex: Int,
    var laneSpan: Int,
    val time: Long,
    val range: Range<Int>,
    var laneCount: Int,
    val record: ScheduleRecordBean
)
