package com.calsavik.calendartime.ui.class_schedule.bean

/** Lessons of one day that overlap one another (WeekShowUtil); vernies holds, per side-by-side column, the row where it is free again. */
class SortedGroup @JvmOverloads constructor(
    val index: Int,
    val vernies: MutableList<Int> = mutableListOf()
)
