package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** The calendar tab page (ProgressMainFragment) as its month/week/day views see it: picked date, tag, login state. */
interface ProgressHost {
    fun updateSelectedTime(time: Long)
    fun createScheduleDialog(gaTag: String): BottomScheduleCreateDialog
    fun isLoggedIn(): Boolean
    fun setLoggedIn(flag: Boolean)
    fun getSelectedTagId(): String
    /** 0 month, 1 week, 2 day. */
    fun getViewType(): Int
    fun getSelectedTime(): Long
    fun getMonthWeekTime(): Pair<Long, Long>
    fun getRefreshLayout(): SmartRefreshLayout
}
