/*
 * Receives schedule records along with the key they were loaded for. It forwards them to the bind
 * service's dispatchSchedule, together with the query, shared holders, index and time range
 * captured at construction, but only when the received key equals the captured one. Records that
 * arrive for any other key are dropped without any call.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.SharedRef
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal class CacheKeyMatchCallback(
    private val key: String,
    private val service: ScheduleAndCalendarBindService,
    private val query: ScheduleFilter,
    private val longRef: SharedRef.LongHolder,
    private val intRef: SharedRef.IntHolder,
    private val index: Int,
    private val begin: Long,
    private val end: Long,
) : (List<ScheduleRecordBean>, String) -> Unit {
    override fun invoke(cacheEvents: List<ScheduleRecordBean>, tmpKey: String) {
        handleCacheResult(cacheEvents, tmpKey)
    }

    internal fun handleCacheResult(
        cacheEvents: List<ScheduleRecordBean>,
        tmpKey: String,
    ) {
        // This is an exact string comparison, and a mismatch returns silently.
        if (tmpKey == key) {
            service.dispatchSchedule(
                query,
                longRef,
                intRef,
                index,
                begin,
                end,
                key,
                cacheEvents,
            )
        }
    }
}
