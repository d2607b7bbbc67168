package com.calsavik.calendartime.ui.schedule.statistics_cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.databinding.ItemScheduleStatisticsPriorityBinding
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean

/** Finished schedules by priority; the row shows its layout and reads nothing while no priority bean is given. */
class PriorityStatisticsCell(inflater: LayoutInflater, parent: ViewGroup, adapter: CellAdapter) :
    StatisticsCell(inflater, parent, adapter) {
    override fun createView(): View = ItemScheduleStatisticsPriorityBinding.inflate(inflater, parent, false).root

    override fun bind(model: ScheduleStatisticsBaseBean, position: Int) {}
}
