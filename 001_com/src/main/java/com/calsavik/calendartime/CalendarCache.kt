package com.calsavik.calendartime

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/** What a [CalendarCache.load] asks for: the range and calendar of the events; the cache key is built from them. */
data class CacheLoadParams(val startDate: Long, val endDate: Long, val calendarType: String, val _forceReload: Boolean = false) {
    val cacheKey: String get() = "CalendarCache_${startDate}_${endDate}_$calendarType"
}

/** The month events last computed per range (in memory), so a month shown again is drawn before its new query ends. */
class CalendarCache private constructor() {
    private val events = ConcurrentHashMap<String, List<MonthViewModel>>()

    /** Hands the cached events of [params] with their key to [watcher]; nothing is called when the range has none or a reload is forced. */
    fun load(watcher: (MutableList<MonthViewModel>, String) -> Unit, params: CacheLoadParams) {
        if (params._forceReload) return
        val key = params.cacheKey
        events[key]?.let { watcher(it.toMutableList(), key) }
    }

    /** Stores the events computed for [start]..[end] of the month calendar. */
    fun calculateDate(start: Long, end: Long, list: ArrayList<MonthViewModel>?) {
        events[CacheLoadParams(start, end, "calendar").cacheKey] = ArrayList(list ?: emptyList<MonthViewModel>())
    }

    companion object {
        private val instance by lazy { CalendarCache() }

        @JvmStatic
        fun getInstance(context: Context?): CalendarCache = instance
    }
}
