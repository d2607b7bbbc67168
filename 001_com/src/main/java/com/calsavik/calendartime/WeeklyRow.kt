package com.calsavik.calendartime

/** A row of [WeeklyUtil]'s layout: its 1-based index, its time span and the end of each lane it holds. */
data class WeeklyRow(val rowIndex: Int, var startTime: Long, var endTime: Long, val laneEnds: MutableList<Int> = ArrayList())
