package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** The date-view host page (DateViewFragment) as its day/week/month pages see it: shared date, tag filter, refresh layout and add dialog. */
interface DayViewOperator {
    fun createScheduleDialog(gaTag: String): BottomScheduleCreateDialog
    fun canScroll(): Boolean
    fun setCanScroll(canScroll: Boolean)
    /** Index of the view shown: 0 month, 1 week, 2 three days, 3 day. */
    fun getCurrentView(): Int
    fun getSelectedTags(): ScheduleFilter
    fun getRefreshLayout(): SmartRefreshLayout
    fun getSelectedDate(): Long
    fun getSelectedTime(): Long
    fun setCurrentDate(time: Long)
    fun onTimeChanged(time: Long)
    fun isReady(): Boolean
    fun setPageActive(active: Boolean)
    fun setPageVisible(visible: Boolean)
}
