/*
 * Draws the pomodoro time curve of the overview page from the bean's focusBean. createView must
 * run before bind, because binding is lateinit and bind writes through it.
 */
package com.calsavik.calendartime.ui.schedule.statistics_cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.databinding.ItemOverviewStatisticsFocusBinding
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean

/** Focus (pomodoro) time curve of the overview page. */
class OverviewFocusStatisticsCell(inflater: LayoutInflater, parent: ViewGroup, adapter: CellAdapter) :
    StatisticsCell(inflater, parent, adapter) {
    private lateinit var binding: ItemOverviewStatisticsFocusBinding

    override fun createView(): View {
        binding = ItemOverviewStatisticsFocusBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bind(model: ScheduleStatisticsBaseBean, position: Int) {
        // With no focusBean, the row keeps whatever curve it showed before.
        val focus = model.focusBean ?: return
        // toMutableList hands the curve view a new copy of the y points. lineAnim = false draws
        // the curve without animating the line.
        binding.curve.updateCurves(focus.xPoint, focus.yPoint.toMutableList(), focus.linePoint, lineAnim = false)
    }
}
