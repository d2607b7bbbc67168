package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * Expands repeating schedules for one day. querySchedulesForDay returns the repeating schedules
 * that have an occurrence touching the day and groups copies of those occurrences (showBeginDate /
 * showEndDate set) by offset: 0 begins on the day, -1 began on an earlier day and runs into it,
 * 1 is finished on that day.
 */
class ScheduleRepeatExpander {
    @get:JvmName("groupedSchedulesMap")
    val groupedSchedules: MutableMap<Int, MutableList<ScheduleModel>> = mutableMapOf()
    private val occurrences = LinkedHashMap<ScheduleModel, MutableList<Pair<Long, Long>>>()

    fun querySchedulesForDay(day: Long): List<ScheduleModel> {
        groupedSchedules.clear()
        occurrences.clear()
        val dayStart = ScheduleRepeatUtil.getStartOfDay(day)
        val dayEnd = ScheduleRepeatUtil.getEndOfDay(day)
        val dayKey = TimeUtils.formatTime(dayStart, "yyyyMMdd") ?: ""
        val repeating = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).queryAll()
            .filter { it.repeatType != null && it.repeatType != RepeatType.NONE.value && (it.deleteState ?: 0) == DeleteState.DEFAULT.value }
        val result = mutableListOf<ScheduleModel>()
        for (model in repeating) {
            val cacheKey = "${model.addTime}_${model.updateTime}_$dayStart"
            val dates = dayCache.getOrPut(cacheKey) {
                try { ScheduleRepeatUtil.collectRepeatsOnDay(model, day) } catch (e: Exception) { emptyList() }
            }
            val touching = dates.distinct().filter { it.showBeginDate <= dayEnd && it.showEndDate >= dayStart }
            if (touching.isEmpty()) continue
            result += model
            for (date in touching) {
                occurrences.getOrPut(model) { mutableListOf() } += date.showBeginDate to date.showEndDate
                val copy = model.copy(showBeginDate = date.showBeginDate, showEndDate = date.showEndDate)
                val key = when {
                    model.finishedListingDateString?.contains(dayKey) == true -> 1
                    date.showBeginDate < dayStart -> -1
                    else -> 0
                }
                groupedSchedules.getOrPut(key) { mutableListOf() } += copy
            }
        }
        return result
    }

    /** The occurrences found by the last querySchedulesForDay, per schedule, as (begin, end). */
    fun getOccurrences(): Map<ScheduleModel, List<Pair<Long, Long>>> = occurrences

    fun getGroupedSchedules(): Map<Int, MutableList<ScheduleModel>> = groupedSchedules
    fun getPreviousAndNext(): Map<Int, MutableList<ScheduleModel>> = groupedSchedules
    fun getDayOffsetSchedules(): Map<Int, MutableList<ScheduleModel>> = groupedSchedules

    /** Copies of the schedules, so a query that changes them leaves the caller's list alone. */
    fun copyList(list: List<ScheduleModel>?): MutableList<ScheduleModel> = list?.map { it.copy() }?.toMutableList() ?: mutableListOf()
    fun expandRepeatSchedules(list: List<ScheduleModel>?): MutableList<ScheduleModel> = copyList(list)
    fun getRepeatTypes(list: List<ScheduleModel>?): MutableList<ScheduleModel> = copyList(list)

    private val recordedBasic = mutableListOf<ScheduleModel>()
    private val recordedCustom = mutableListOf<ScheduleModel>()

    /** Records the occurrences (copies) of a non-custom repeating [model] in [days] for [expandBasicRepeats]; false when they can't be computed. */
    fun filterBasicRepeatForTimes(model: ScheduleModel, days: List<Long>): Boolean = record(model, days, recordedBasic)

    /** As [filterBasicRepeatForTimes] for a custom repeat, collected by [expandCustomRepeats]. */
    fun filterCustomRepeatForTimes(model: ScheduleModel, days: List<Long>): Boolean = record(model, days, recordedCustom)

    private fun record(model: ScheduleModel, days: List<Long>, into: MutableList<ScheduleModel>): Boolean {
        if (days.isEmpty() || model.repeatType == null) return false
        val copies = try {
            ScheduleRepeatUtil.getRepeatMapInRange(model, ScheduleRepeatUtil.getStartOfDay(days.first()), ScheduleRepeatUtil.getEndOfDay(days.last()), ScheduleFilterType.ALL).keys
        } catch (e: Exception) {
            return false
        }
        synchronized(into) { into.addAll(copies) }
        return true
    }

    /** The non-custom entries of [list] and the occurrences recorded by [filterBasicRepeatForTimes]. */
    fun expandBasicRepeats(list: List<ScheduleModel>): List<ScheduleModel> =
        list.filter { it.repeatType != RepeatType.CUSTOM.value } + synchronized(recordedBasic) { recordedBasic.toList().also { recordedBasic.clear() } }

    /** The custom-repeat entries of [list] and the occurrences recorded by [filterCustomRepeatForTimes]. */
    fun expandCustomRepeats(list: List<ScheduleModel>): List<ScheduleModel> =
        list.filter { it.repeatType == RepeatType.CUSTOM.value } + synchronized(recordedCustom) { recordedCustom.toList().also { recordedCustom.clear() } }

    /** Adds the occurrences of [model] on the day of [day] to the group 0 of [getGroupedSchedules]; false when it has none there. */
    fun filterCustomRepeatForDay(model: ScheduleModel, day: Long): Boolean {
        val copies = try {
            ScheduleRepeatUtil.getRepeatMapInRange(model, ScheduleRepeatUtil.getStartOfDay(day), ScheduleRepeatUtil.getEndOfDay(day), ScheduleFilterType.ALL).keys
        } catch (e: Exception) {
            return false
        }
        if (copies.isEmpty()) return false
        groupedSchedules.getOrPut(0) { mutableListOf() } += copies
        return true
    }

    companion object {
        /** Occurrences per (schedule, version, day); workday repeats depend on holidays, so a holiday update clears it. */
        val dayCache = java.util.concurrent.ConcurrentHashMap<String, List<com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate>>()
    }
}
