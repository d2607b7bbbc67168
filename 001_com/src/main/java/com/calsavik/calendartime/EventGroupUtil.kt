package com.calsavik.calendartime

import android.view.View

/** Lays out the timed events of a day column side by side where they overlap. */
object EventGroupUtil {

    /** Splits the day's events, by start, into groups of events that overlap one another. */
    fun buildGroups(items: List<TimedScheduleItem>, column: View, date: String): List<EventGroup> {
        val groups = ArrayList<EventGroup>()
        var current = ArrayList<TimedScheduleItem>()
        var groupEnd = Int.MIN_VALUE
        for (item in items.sortedWith(compareBy({ it.range.lower }, { -it.range.upper }))) {
            if (current.isNotEmpty() && item.range.lower >= groupEnd) {
                groups.add(EventGroup(current))
                current = ArrayList()
            }
            current.add(item)
            groupEnd = if (current.size == 1) item.range.upper else maxOf(groupEnd, item.range.upper)
        }
        if (current.isNotEmpty()) groups.add(EventGroup(current))
        return groups
    }

    /** Puts each event of a group into the first column free at its start, then widens it over the free columns to its right. */
    fun layoutItemsOf(items: List<TimedScheduleItem>, column: View): List<EventLayoutItem> {
        val columns = ArrayList<ArrayList<TimedScheduleItem>>()
        val columnOf = HashMap<TimedScheduleItem, Int>()
        for (item in items) {
            val free = columns.indexOfFirst { it.last().range.upper <= item.range.lower }
            if (free == -1) {
                columns.add(arrayListOf(item))
                columnOf[item] = columns.size - 1
            } else {
                columns[free].add(item)
                columnOf[item] = free
            }
        }
        return items.map { item ->
            val index = columnOf[item]!!
            var span = 1
            while (index + span < columns.size && columns[index + span].none { it.range.lower < item.range.upper && item.range.lower < it.range.upper }) {
                span++
            }
            EventLayoutItem(item.data, index, columns.size, span)
        }
    }
}
