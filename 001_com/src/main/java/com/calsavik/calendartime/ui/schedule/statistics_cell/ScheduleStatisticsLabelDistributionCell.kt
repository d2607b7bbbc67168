/*
 * Draws a bar chart of how many schedule records fall under each label, with records whose label
 * cannot be resolved pooled into one default group. createView inflates the binding that bind
 * later fills, so it must run first. bind turns each map entry of label key to record list into a
 * name, count and color triple, sizes the cell to the number of bars, sorts the triples by count,
 * and feeds the counts, colors and shortened names to the chart in that same order. It also adds a
 * hidden bar at the rounded-up maximum so the y axis reaches it, and installs RoundedBarRenderer
 * to draw every bar with rounded corners.
 */
package com.calsavik.calendartime.ui.schedule.statistics_cell

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.data.BarDataSet
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.ChartAnimator
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.calsavik.calendartime.ColorUtils
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.calsavik.calendartime.StringChecks
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.components.XAxis
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemScheduleStatisticsLabelBinding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.hide
import com.calsavik.calendartime.show
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean

/**
 * 标签分布cell
 */
class ScheduleStatisticsLabelDistributionCell(
    inflater: LayoutInflater,
    parent: ViewGroup,
    adapter: CellAdapter
) : StatisticsCell(inflater, parent, adapter) {

    /**
     * Assigned only in createView and read throughout bind, so bind before createView fails as an
     * uninitialized lateinit.
     */
    lateinit var mRootView: ItemScheduleStatisticsLabelBinding

    /**
     * Rebuilds the whole chart on every call, resetting the chart and empty view visibility first
     * so a recycled cell never keeps the previous state.
     */
    override fun bind(model: ScheduleStatisticsBaseBean, area: Int) {
        mRootView.barChart.show()
        mRootView.emptyView.hide()
        mRootView.barChart.setDrawBarShadow(false)
        mRootView.barChart.description.isEnabled = false

        val labelBean = model.labelBean
        val listLabel = labelBean?.finishLabel

        // A null label bean or a null or empty map shows only the empty view and leaves the root
        // height untouched.
        if (listLabel == null || listLabel.isNullOrEmpty()) {
            mRootView.barChart.hide()
            mRootView.emptyView.show()
        } else {
            // Each triple holds display name, record count and bar color.
            val listPair = arrayListOf<Triple<String, Int, Int>>()
            for (map in listLabel) {
                val addTime = map.key
                if (addTime.isNullOrEmpty()) {
                    addToDefaultGroup(listPair, map)
                    continue
                }
                // 找不到标签或标签颜色为空时归入默认分组
                try {
                    // first throws when no tag has this addTime, and the catch below sends the
                    // entry to the default group.
                    val tagMode = labelBean!!.tags.first {
                        it.addTime == addTime
                    }
                    val className = tagMode.className
                    val bgColor = tagMode.bgColor
                    // A matching tag with a null className drops the entry from the chart
                    // entirely, while a null bgColor makes the !! throw and lands in the catch.
                    if (className != null) {
                        listPair.add(
                            Triple(
                                className,
                                map.value.size,
                                bgColor!!
                            )
                        )
                    }
                } catch (e: Exception) {
                    addToDefaultGroup(listPair, map)
                }
            }
            val layoutParams1 = mRootView.root.layoutParams
            // One 45dp row per bar, at least one, plus 65dp, so three labels give 3*45+65 = 200dp
            // converted to pixels.
            layoutParams1.height =
                listPair.size.coerceAtLeast(1) * dpToPxInt(ZjzyApplication.getContext(), 45) + dpToPxInt(
                    ZjzyApplication.getContext(),
                    65
                )
            // The largest count is rounded up to a multiple of 6; for example 13 leaves remainder
            // 1 and becomes 18, while 12 stays 12 and an empty list gives 0.
            var max = listPair.maxByOrNull {
                it.second
            }?.second ?: 0
            val divisor = 6
            val remainder = max % divisor
            if (remainder != 0) {
                max += (divisor - remainder)
            }
            val averageTenth = max / divisor
            val desiredLabelCount = 6 // 你希望显示的标签数量
            val desiredLabelCount1 = 5 // 你希望显示的标签数量
            val mutableListOf = arrayListOf<Int>()

            // 生成中间的标签
            for (i in 1..desiredLabelCount1) {
                val labelValue = averageTenth * i
                mutableListOf.add(labelValue)
            }
            with(mRootView.barChart) {
                legend.isEnabled = false // 不显示legend

                xAxis.run {
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false) // 不显示坐标网格
                    // One x label per bar.
                    setLabelCount(listPair.size) // LabelCount设置标签的总数
                    setTextSize(11f) // 文字大小
                    granularity = 1f // 避免标签重复
                    textColor = ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a2_font_main)
                    gridColor =
                        ColorUtils.getColor(ZjzyApplication.getContext(), R.color.transparent) // 网格颜色为透明
                }

                axisLeft.run {
                    axisMinimum = 0f // 始终从0开始
                    isEnabled = false
                }

                axisRight.run {
                    setXOffset(-4f)
                    enableGridDashedLine(10f, 10f, 0f)
                    setZeroLineColor(
                        ColorUtils.getColor(
                            ZjzyApplication.getContext(),
                            R.color.b6_bg_schedule_view_divider
                        )
                    )
                    setAxisLineColor(
                        ColorUtils.getColor(
                            ZjzyApplication.getContext(),
                            R.color.a1_theme_main
                        )
                    ) // 刻度线颜色
                    granularity = 1f // 避免标签重复
                    setLabelCount(desiredLabelCount)
                    axisMinimum = 0f
                    axisLineWidth = 1f
                    setGridColor(
                        ColorUtils.getColor(
                            ZjzyApplication.getContext(),
                            R.color.b6_bg_schedule_view_divider
                        )
                    )
                    gridLineWidth = 1f
                    setDrawZeroLine(true)
                    setDrawTopYLabelEntry(true)
                    textColor = ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a4_font_secondary)
                }
                setTouchEnabled(false) // 是否可以触摸
            }
            val dataList = ArrayList<BarEntry>()
            // Sorting a copy by count makes x index 0 the smallest bar.
            listPair.sortedBy {
                it.second
            }.forEachIndexed { index, pair ->
                val data = BarEntry(index.toFloat(), pair.second.toFloat())
                dataList.add(data)
            }
            // The in-place sort uses the same stable ascending order as the copy above, so the
            // colors and names taken from listPair below match each bar's x index.
            if (listPair.size > 1) {
                listPair.sortWith(compareBy { it.second })
            }
            val barDataSet = BarDataSet(dataList, "")
            val mutableListOf1 = listPair.map { it.third }
            barDataSet.setColors(mutableListOf1)
            barDataSet.setDrawValues(true) // 是否在柱形图上面显示数值
            barDataSet.valueTextSize = 10f // 柱形图上面数值文字大小
            barDataSet.valueTextColor =
                ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a3_font_auxiliary)
            barDataSet.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString()
                }
            }) // 让返回值是整型

            // A single entry at the rounded maximum in a second data set; it is hidden below so it
            // widens the value range without being drawn.
            val maxYBar = max.toInt() // 你的最大Y值
            val maxBarEntry = BarEntry(0f, maxYBar.toFloat())
            val dataList1 = arrayListOf(maxBarEntry)
            val barDataSet1 = BarDataSet(dataList1, "")

            val listName = listPair.map {
                // Names longer than four characters are cut to four, or to three when
                // StringChecks.needsShorterLabel accepts the four-character cut; for example
                // "Meetings" becomes "Meet" or "Mee".
                if (it.first.length > 4) {
                    val sub = it.first.substring(0, 4)
                    if (StringChecks.needsShorterLabel(sub)) {
                        it.first.substring(0, 3)
                    } else sub
                } else it.first
            }

            mRootView.barChart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index = value.toInt()
                    // Returns an empty label for any axis value outside the bar indices.
                    return if (index < 0 || index >= listName.size) {
                        ""
                    } else {
                        listName[index];
                    }
                }
            }

            val barData = BarData(barDataSet, barDataSet1)
            val dataSetByIndex = barData.getDataSetByIndex(1)
            // Index 1 is barDataSet1, the hidden maximum entry.
            dataSetByIndex.isVisible = false
            val animator = mRootView.barChart.animator
            val viewPortHandler = mRootView.barChart.viewPortHandler
            // The custom renderer is installed before the data is set and the chart is
            // invalidated, so the first draw already uses rounded bars.
            mRootView.barChart.renderer = RoundedBarRenderer(mRootView.barChart, animator, viewPortHandler)
            // Each bar takes 0.45 of its one-unit x slot.
            barData.setBarWidth(0.45f)
            mRootView.barChart.data = barData // 设置自定义 barChart 数据
            mRootView.barChart.invalidate()
        }
    }
    /**
     * Adds a record list's count to the single "默认" triple, creating it with the fixed grey color
     * if absent; an existing one is removed and re-added with the sum, e.g. 2 plus 3 gives 5, so
     * the triple moves to the end until bind sorts the list.
     */
    private fun addToDefaultGroup(
        listPair: ArrayList<Triple<String, Int, Int>>,
        map: Map.Entry<String, List<ScheduleRecordBean>>
    ) {
        val defaultColor = Color.parseColor("#A5B1C9")
        // A tag whose className is literally "默认" also matches here and is merged into the same
        // triple.
        val find = listPair.find { it.first == "默认" }
        if (find == null) {
            listPair.add(Triple("默认", map.value.size, defaultColor))
        } else {
            val listDefault = listPair.filter { it.first == "默认" }
            val value = listDefault[0].second + map.value.size
            listPair.remove(listDefault[0])
            listPair.add(Triple("默认", value, defaultColor))
        }
    }

    /**
     * Inflates without attaching to parent, leaving attachment to the caller that receives the
     * returned root.
     */
    override fun createView(): View {
        mRootView = ItemScheduleStatisticsLabelBinding.inflate(
            inflater,
            parent,
            false
        )
        return mRootView.root
    }

    /**
     * Replaces the bar drawing of BarChartRenderer with filled rounded rectangles, with no shadow
     * or border.
     */
    inner class RoundedBarRenderer(
        val barChart: BarDataProvider,
        val animator: ChartAnimator,
        viewPortHandler: ViewPortHandler
    ) : BarChartRenderer(barChart, animator, viewPortHandler) {

        private val bounds = RectF()

        /**
         * Every entry counts as inside the x range, so no bar is skipped.
         */
        override fun isInBoundsX(entry: Entry?, dataSet: IBarLineScatterCandleBubbleDataSet<*>?): Boolean {
            // Every entry counts as inside the visible x range
            return true
        }

        /**
         * Fills the data set's bar buffer with animated value coordinates, converts them to
         * pixels, then draws each bar as a rounded rectangle with a 6dp radius.
         */
        override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
            val trans = barChart.getTransformer(dataSet.axisDependency)

            // With one color the paint is set once; otherwise it is set per bar in the loop.
            val singleColor = dataSet.colors.size == 1
            if (singleColor) {
                mRenderPaint.color = dataSet.color
            }

            // mBarBuffers comes from the parent renderer, which holds one buffer per data set at
            // the same index.
            val buffer = mBarBuffers[index]
            buffer.setPhases(animator.phaseX, animator.phaseY)
            buffer.setDataSet(index)
            buffer.setInverted(barChart.isInverted(dataSet.axisDependency))
            buffer.setBarWidth(barChart.barData.barWidth)

            buffer.feed(dataSet)

            // Converts the buffer's left, top, right, bottom values in place from chart values to
            // screen pixels.
            trans.pointValuesToPixel(buffer.buffer)

            val radius = dpToPxInt(ZjzyApplication.getContext(), 6).toFloat()

            // The buffer stores four floats per bar, so j steps by 4 and j / 4 is the bar index.
            for (j in 0 until buffer.size() step 4) {
                if (!singleColor) {
                    // Bar index j / 4 picks the color at the same position, which bind aligned
                    // with the sorted counts.
                    mRenderPaint.color = dataSet.getColor(j / 4)
                }

                val buffers = buffer.buffer
                bounds.set(
                    buffers[j],
                    buffers[j + 1],
                    buffers[j + 2],
                    buffers[j + 3]
                )

                c.drawRoundRect(bounds, radius, radius, mRenderPaint)
            }
        }
    }

}
