/*
 * Receives loaded events along with their cache key. Only when that key equals the one this object
 * was built with does it ask WeekScheduleBindService to refresh the widget, using those events as
 * the cached list. Events for any other key are dropped without error.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel

/**
 * 缓存键匹配时，用缓存事件刷新小组件
 */
class CacheKeyCallback(
    private val key: String,
    private val timestamps: List<Long>,
    private val filter: ScheduleFilter,
    private val service: WeekScheduleBindService,
    private val context: Context,
    private val widgetId: Int,
    private val config: WidgetConfigrationModel?,

    ) : (List<MonthViewModel>, String) -> Unit {
    fun refreshIfKeyMatches(cacheEvent: List<MonthViewModel>, tmpKey: String) {
        if (tmpKey == key) {
            // The service is also passed to its own method as an argument, alongside the stored
            // timestamps, filter, widget id and possibly null config.
            service.loadAndRefresh(
                timestamps,
                filter,
                service,
                context,
                widgetId,
                config,
                cacheEvent
            )
        }
    }

    override fun invoke(cacheEvent: List<MonthViewModel>, tmpKey: String) {
        refreshIfKeyMatches(cacheEvent, tmpKey)
    }
}
