/*
 * Shows a grid of target-progress items inside a schedule statistics cell. createView inflates the
 * item layout and stores the binding in mRootView, and bind then reads it, so createView must run
 * before bind. bind sets the grid's column count from statisticsType and attaches a nested
 * TargetStatisticsAdapter built from the model's target pairs. Each item draws a progress bar from
 * the pair's Int and a label taken from the pair's Long time or from its position.
 */
package com.calsavik.calendartime.ui.schedule.statistics_cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemOverviewStatisticsTargetBinding
import com.calsavik.calendartime.databinding.ItemTargetStatisticsLayoutBinding
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean

/**
 * 总览指标统计
 */
class OverviewStatisticsTargetCell(inflater: LayoutInflater, parent: ViewGroup, adapter: CellAdapter) :
    StatisticsCell(inflater, parent, adapter) {
    /**
     * Assigned only in createView; bind fails with an uninitialized-property error if it runs
     * first.
     */
    lateinit var mRootView: ItemOverviewStatisticsTargetBinding
    val parentView = parent
    override fun bind(model: ScheduleStatisticsBaseBean, position: Int) {
        // statisticsType 2 gives 6 columns; every other value gives 7.
        mRootView.targetRecycler.layoutManager = GridLayoutManager(parentView.context,if (model.statisticsType == 2) 6 else 7)
        // If targetBean or its datas is null, the adapter is set to null, so the grid shows no
        // items.
        mRootView.targetRecycler.adapter = model.targetBean?.datas?.let { TargetStatisticsAdapter(it, model.statisticsType) }
    }

    override fun createView(): View {
        mRootView = ItemOverviewStatisticsTargetBinding.inflate(inflater, parent, false)
        return mRootView.root
    }

    /**
     * Each pair holds a progress value (first) and a time value (second); statisticsType selects
     * how the label is built.
     */
    class TargetStatisticsAdapter(val datas: List<Pair<Int, Long>>, val statisticsType: Int) :
        RecyclerView.Adapter<TargetStatisticsAdapter.TargetStatisticsViewHolder>() {
        override fun onBindViewHolder(holder: TargetStatisticsViewHolder, position: Int) {
            holder.bindPosition(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetStatisticsViewHolder {
            return TargetStatisticsViewHolder(ItemTargetStatisticsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = datas.size
        inner class TargetStatisticsViewHolder(val binding: ItemTargetStatisticsLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bindPosition(position: Int) {
                // A position outside datas leaves the holder unchanged.
                val g = datas.getOrNull(position) ?: return
                binding.progressBar.progress = g.first.toFloat()
                // Resets the secondary colour and 11sp size on each bind, because type 1 changes
                // both and recycled holders would otherwise keep that style.
                binding.progressText.apply {
                    ViewUtils.setTextColorRes(this, R.color.a4_font_secondary)
                    textSize = 11.0f
                }
                when (statisticsType) {
                    0 -> {
                        // Label is the week name on the first line and the time formatted with a
                        // string resource on the second.
                        val s = TimeUtils.getChineseWeekName(g.second)
                        binding.progressText.text = "$s\n${
                            TimeUtils.formatTime(
                                g.second, ZjzyApplication.instance().getString(R.string.text_format_time16)
                            )
                        }"
                    }

                    1 -> {
                        binding.progressText.apply {
                            text = TimeUtils.formatTime(g.second, "d")
                            ViewUtils.setTextColorRes(this, R.color.a2_font_main)
                            textSize = 13.0f
                        }
                    }

                    else -> {
                        // Uses the adapter position as an index into the month array, so datas
                        // must not have more items than that array.
                        binding.progressText.text = ZjzyApplication.instance().resources.getTextArray(R.array.month_string_array)[position]
                    }
                }
            }
        }
    }
}
