/*
 * Turns completeTrend.finishMap into a bar chart. The map's keys, sorted ascending, become x
 * positions 0, 1, 2…, and each bar's height is the size of that key's list. The same sorted list
 * drives the axis labels, which map an x index back to its key formatted as MM/dd. createView must
 * run before bind, since binding is lateinit.
 */
package com.calsavik.calendartime.ui.schedule.statistics_cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.ItemScheduleStatisticsTrendBinding
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/** Completion trend: one bar per day with the number of schedules finished that day. */
class ScheduleStatisticsCompleteTrendCell(inflater: LayoutInflater, parent: ViewGroup, adapter: CellAdapter) :
    StatisticsCell(inflater, parent, adapter) {
    private lateinit var binding: ItemScheduleStatisticsTrendBinding

    override fun createView(): View {
        binding = ItemScheduleStatisticsTrendBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bind(model: ScheduleStatisticsBaseBean, position: Int) {
        val trend = model.completeTrend ?: return
        binding.titleView.text = trend.showTitle
        // A null map gives an empty list and so an empty chart. For example, {k3: [a, b], k1: [c]}
        // sorts to k1 at x = 0 with height 1 and k3 at x = 1 with height 2.
        val days = trend.finishMap?.entries?.sortedBy { it.key } ?: emptyList()
        // The label is empty because the legend that would show it is switched off below.
        val set = BarDataSet(days.mapIndexed { i, e -> BarEntry(i.toFloat(), e.value.size.toFloat()) }, "").apply {
            color = ColorUtils.getColor(parent.context, R.color.a1_theme_main)
            setDrawValues(false)
        }
        with(binding.barChart) {
            description.isEnabled = false
            legend.isEnabled = false
            axisRight.isEnabled = false
            // Bars start from zero even when every day has the same count.
            axisLeft.axisMinimum = 0f
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            // With granularity 1, labels fall only on whole indexes, which is where the entries
            // sit.
            xAxis.granularity = 1f
            xAxis.valueFormatter = object : ValueFormatter() {
                // Any index with no entry, such as one past either end, gets an empty label
                // instead of failing.
                override fun getFormattedValue(value: Float): String =
                    days.getOrNull(value.toInt())?.let { TimeUtils.formatTime(it.key, "MM/dd") } ?: ""
            }
            data = BarData(set)
            // The chart is redrawn with the new data set.
            invalidate()
        }
    }
}
