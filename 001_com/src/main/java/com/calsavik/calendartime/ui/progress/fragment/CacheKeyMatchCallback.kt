/*
 * Filters loaded schedule results by cache key: when the invoked key equals the one captured at
 * construction, it passes the events, ids, filter type and refresh flag to the fragment's
 * applyLoadedEvents.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * 功能：缓存加载后的回调
 */
class CacheKeyMatchCallback(
    private val cacheKey: String,
    private val fragment: ItemWeekFragment2,
    private val ids: MutableList<Long>,
    private val filterType: ScheduleFilter,
    private val refreshKt: Boolean
) : (List<ScheduleModel>, String) -> Unit {
    /**
     * The parameter shadows the property, so this.cacheKey is needed to reach the captured key; on
     * a mismatch the events are dropped and nothing is called.
     */
    override fun invoke(cacheEvents: List<ScheduleModel>, cacheKey: String) {
        // 使用传入的 key 参数，与闭包捕获的 cacheKey 比较
        if (cacheKey == this.cacheKey) {
            fragment.applyLoadedEvents(ids, filterType, refreshKt, cacheEvents)
        }
    }
}
