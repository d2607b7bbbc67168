package com.calsavik.calendartime

/** One row of the week view list: the schedule blocks (DayBean) drawn across its day columns. */
class WeekItem {
    val dayBeans: MutableList<DayBean> = mutableListOf()

    /** The same blocks, under the name the debug logs read. */
    val days: MutableList<DayBean> get() = dayBeans
}
