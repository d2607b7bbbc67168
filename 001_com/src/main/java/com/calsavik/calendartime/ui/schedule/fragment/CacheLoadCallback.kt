/*
 * Passes cached schedule records to the fragment only when they arrive with the same key this
 * callback was built with.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class CacheLoadCallback(
    private val key: String,
    private val fragment: ItemWeekNoteFragment
) : (List<ScheduleRecordBean>, String) -> Unit {
    override fun invoke(cacheEvents: List<ScheduleRecordBean>, tmpKey: String) {
        // Results tagged with another key come from a different load and are dropped.
        if (tmpKey != key) return
        fragment.showCacheEvents(cacheEvents, false)
    }
}
