package com.calsavik.calendartime.ui.schedule.statistics_cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean

/** Base of the schedule statistics rows: createView inflates (not attached), bind shows one bean. */
abstract class StatisticsCell(val inflater: LayoutInflater, val parent: ViewGroup, val adapter: CellAdapter) {
    abstract fun createView(): View
    abstract fun bind(model: ScheduleStatisticsBaseBean, position: Int)
}
