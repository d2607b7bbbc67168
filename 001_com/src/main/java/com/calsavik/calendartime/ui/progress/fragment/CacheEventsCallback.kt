/*
 * Receives cached schedule events along with the key they were loaded for. It refreshes the
 * fragment only when that key equals the key captured at construction, so results for any other
 * key are dropped.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import kotlin.Unit

class CacheEventsCallback(
    private val currentKey: String,
    private val fragment: ItemDayFragment,
    private val filter: ScheduleFilter,
    private val flag: Boolean,
) : Function2<List<ScheduleModel>, String, Unit> {
    override fun invoke(cacheEvents: List<ScheduleModel>, cacheKey: String) {
        if (cacheKey == currentKey) {
            fragment.refreshWithCacheEvents(filter, flag, cacheEvents)
        }
    }
}
