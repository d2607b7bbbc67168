package com.calsavik.calendartime

import android.util.Range
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** A timed (not all-day) record of one day column of the week view, with its minute-of-day range. */
data class TimedScheduleItem(val id: Long, val range: Range<Int>, val data: ScheduleRecordBean)
