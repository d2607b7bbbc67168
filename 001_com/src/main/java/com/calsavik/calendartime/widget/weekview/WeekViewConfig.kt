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

    /** Sets the given fold states (an omitted one stays as it is) and keeps them (for this config's view type unless [type] names another). */
    fun setExpand(topExpand: Boolean? = null, bottomExpand: Boolean? = null, type: String = this.type) {
        val config = if (type == this.type) this else getInstance(type)
        config.topExpanded = topExpand ?: config.topExpanded
        config.bottomExpanded = bottomExpand ?: config.bottomExpanded
        SpManager.commonSetBool("weekViewTopExpand_$type", config.topExpanded)
        SpManager.commonSetBool("weekViewBottomExpand_$type", config.bottomExpanded)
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

    /** Minutes from the top of the timeline to [minuteOfDay]: a folded band takes one hour row. */
    fun getMinuteOffset(minuteOfDay: Int): Int {
        val m = minuteOfDay.coerceIn(0, 24 * 60)
        val top = if (topExpanded) START_HOUR * 60 else 60
        return when {
            m < START_HOUR * 60 -> if (topExpanded) m else m / START_HOUR
            m <= END_HOUR * 60 -> top + m - START_HOUR * 60
            bottomExpanded -> top + (END_HOUR - START_HOUR) * 60 + m - END_HOUR * 60
            else -> top + (END_HOUR - START_HOUR) * 60 + (m - END_HOUR * 60) / (24 - END_HOUR)
        }
    }

    /** Timeline offsets (minutes from the top) of an event's start and end minute of day. */
    fun getDistanceRange(startMinute: Int, endMinute: Int): Pair<Int, Int> = Pair(getMinuteOffset(startMinute), getMinuteOffset(endMinute))
}
