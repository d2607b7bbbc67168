/*
 * Forwards loaded schedule records to the bind service's dispatchSchedule only when the key they
 * arrive with equals the key captured at construction. The call passes along the captured query,
 * shared holders, index and begin/end range.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.SharedRef
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal class TmpKeyMatchCallback(
    private val key: String,
    private val service: ScheduleAndCalendarBindService,
    private val query: ScheduleFilter,
    private val longRef: SharedRef.LongHolder,
    private val intRef: SharedRef.IntHolder,
    private val index: Int,
    private val begin: Long,
    private val end: Long,
) : (List<ScheduleRecordBean>, String) -> Unit {
    override fun invoke(
        cacheEvents: List<ScheduleRecordBean>,
        tmpkey: String,
    ) {
        handleCacheResult(cacheEvents, tmpkey)
    }

    internal fun handleCacheResult(
        cacheEvents: List<ScheduleRecordBean>,
        tmpkey: String,
    ) {
        if (key == tmpkey) {
            // This call matches the one in CacheKeyMatchCallback except for the trailing true
            // argument.
            service.dispatchSchedule(
                query,
                longRef,
                intRef,
                index,
                begin,
                end,
                key,
                cacheEvents,
                true,
            )
        }
    }
}
