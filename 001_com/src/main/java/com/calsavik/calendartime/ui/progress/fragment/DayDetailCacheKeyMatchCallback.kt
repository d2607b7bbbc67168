/*
 * Receives loaded records with the key they were loaded for, and reloads the fragment only when
 * that key equals the one given at construction.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 检查缓存key是否匹配，匹配时才显示缓存的事件
 */
class DayDetailCacheKeyMatchCallback (
    private val cacheKey:String,
    private val fragment:MonthViewDayDetailFragment
):(MutableList< ScheduleRecordBean>, String) -> Unit {
    fun onCacheEventsLoaded(cacheEvents : MutableList< ScheduleRecordBean>, cacheKey:String) {
        //检查缓存key是否匹配
        if (cacheKey == this.cacheKey) {
            fragment.reloadRecords(cacheEvents,false)
        }
    }

    /**
     * The function-type entry point, so the instance can be passed as a plain callback; it only
     * delegates.
     */
    override fun invoke(cacheEvents: MutableList<ScheduleRecordBean>, cacheKey: String) {
        onCacheEventsLoaded(cacheEvents,cacheKey)
    }
}
