package com.calsavik.calendartime

import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.ui.class_schedule.model.FullTermModel
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** What a week page of the class timetable (ItemClassScheduleFragment) asks of the timetable page that pages it. */
interface ScheduleHost {
    /** The term week shown, from 1. */
    fun getCurrentWeek(): Int

    /** The pinned term and its courses, or null while they are not read. */
    fun getTermPair(): Pair<TermTable, FullTermModel>?

    fun getRefreshLayout(): SmartRefreshLayout?

    fun getViewPager(): ViewPager2?

    /** Height of the area the week pages get. */
    fun getPageHeight(): Int

    /** The week page's day header is this high: the lesson-time column starts below it. */
    fun setTopViewHeight(height: Int)

    /** The shown page scrolled its lessons to y: the lesson-time column follows. */
    fun syncScrollY(y: Int)

    /** A pinch changed the height of one lesson row. */
    fun onCellHeightChanged(height: Int)

    /** The page's empty cells show (or hide) their add marks. */
    fun onAddModeChanged(show: Boolean)
}
