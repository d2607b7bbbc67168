package com.calsavik.calendartime.widget.weekview

import com.calsavik.calendartime.manager.SpManager

/**
 * Hour rows of the week ("week") or day ("day") timeline: hours 0..startHour and endHour..24 are folded into one
 * row each unless expanded; the fold states are kept in preferences per view type.
 */
class WeekViewConfig private constructor(private val type: String) {
    companion object {
        private const val START_HOUR = 6
        private const val END_HOUR = 21
        private val instances = HashMap<String, WeekViewConfig>()

        @JvmStatic
        @JvmOverloads
        fun getInstance(type: String = "week"): WeekViewConfig = synchronized(instances) { instances.getOrPut(type) { WeekViewConfig(type) } }
    }

    private var topExpanded = SpManager.getCommonBool("weekViewTopExpand_$type")
    private var bottomExpanded = SpManager.getCommonBool("weekViewBottomExpand_$type")

    fun getStartHour() = START_HOUR

    fun getEndHour() = END_HOUR

    fun isExpanded() = topExpanded

    fun isBottomExpanded() = bottomExpanded

    /** Sets the fold states and keeps them (for this config's view type unless [type] names another). */
    fun setExpand(topExpand: Boolean = topExpanded, bottomExpand: Boolean = bottomExpanded, type: String = this.type) {
        val config = if (type == this.type) this else getInstance(type)
        config.topExpanded = topExpand
        config.bottomExpanded = bottomExpand
        SpManager.commonSetBool("weekViewTopExpand_$type", topExpand)
        SpManager.commonSetBool("weekViewBottomExpand_$type", bottomExpand)
    }

    /** Row index at which [hour] starts: the folded top counts as one row. */
    fun getTopOffset(hour: Int): Int = if (topExpanded) hour else maxOf(0, hour - START_HOUR + 1)

    /** Hour rows of the timeline: the spans between the labels of getHourList. */
    fun getRowCount() = getHourList().size - 1

    /** Hour labels at the row boundaries from top to bottom; -1 where a folded row ends (no label). */
    fun getHourList(): List<Int> {
        val list = ArrayList<Int>()
        if (topExpanded) (0 until START_HOUR).forEach { list.add(it) } else list.add(-1)
        (START_HOUR..END_HOUR).forEach { list.add(it) }
        if (bottomExpanded) (END_HOUR + 1..24).forEach { list.add(it) } else list.add(-1)
        return list
    }

    /** Position of [minuteOfDay] on the timeline, in minutes from its top: a folded span takes one 60-minute row. */
    fun getMinuteOffset(minuteOfDay: Int): Int {
        val start = START_HOUR * 60
        val end = END_HOUR * 60
        val top = if (topExpanded) minOf(minuteOfDay, start) else minOf(minuteOfDay, start) * 60 / start
        val bottom = when {
            minuteOfDay <= end -> 0
            bottomExpanded -> minuteOfDay - end
            else -> (minuteOfDay - end) * 60 / (24 * 60 - end)
        }
        return top + (minuteOfDay.coerceIn(start, end) - start) + bottom
    }

    /** Timeline positions (getMinuteOffset) of an event's start and end minutes of the day. */
    fun getDistanceRange(startMinutes: Int, endMinutes: Int): Pair<Int, Int> = Pair(getMinuteOffset(startMinutes), getMinuteOffset(endMinutes))
}
