package com.calsavik.calendartime.ui.schedule.statistics_cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.databinding.ItemTopStatisticsOverviewBinding
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean

/** Overview figures at the top of the statistics page; the row shows its layout and reads nothing while no overview bean is given. */
class ScheduleStatisticsOverviewCell(inflater: LayoutInflater, parent: ViewGroup, adapter: CellAdapter) :
    StatisticsCell(inflater, parent, adapter) {
    override fun createView(): View = ItemTopStatisticsOverviewBinding.inflate(inflater, parent, false).root

    override fun bind(model: ScheduleStatisticsBaseBean, position: Int) {}
}
