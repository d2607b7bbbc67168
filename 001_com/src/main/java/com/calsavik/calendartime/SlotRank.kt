package com.calsavik.calendartime

/** Sort key of a course's earliest class: week type, then week number, then first period (ascending). */
data class SlotRank(val weekType: Int, val week: Int, val beginNode: Int) : Comparable<SlotRank> {
    override fun compareTo(other: SlotRank): Int = compareValuesBy(this, other, { it.weekType }, { it.week }, { it.beginNode })
}
