/*
 * Shows a list of schedule statistics cards: each ScheduleStatisticsBaseBean's type selects one of
 * seven cell classes, and every cell gets this adapter as its CellAdapter so that it can call back
 * into it. The callbacks either open another screen through Router or ContainerActivity, or
 * forward to the AdapterCallback that the host sets with setAdapterCallback. setData stores the
 * time range and label that onEnd later passes on, so it should run before any cell triggers
 * onEnd. The constructor context is cast to Activity for navigation, so it must be an Activity.
 */
package com.calsavik.calendartime.ui.mine.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.AdapterCallback
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.ScheduleStatisticsFragment
import com.calsavik.calendartime.ui.mine.ScheduleStatisticsItemFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleListFragment
import com.calsavik.calendartime.ui.schedule.statistics_cell.OverviewStatisticsTargetCell
import com.calsavik.calendartime.ui.schedule.statistics_cell.OverviewFocusStatisticsCell
import com.calsavik.calendartime.ui.schedule.statistics_cell.StatisticsCell
import com.calsavik.calendartime.ui.schedule.statistics_cell.ScheduleStatisticsCompleteTrendCell
import com.calsavik.calendartime.ui.schedule.statistics_cell.ScheduleStatisticsLabelDistributionCell
import com.calsavik.calendartime.ui.schedule.statistics_cell.ScheduleStatisticsOverviewCell
import com.calsavik.calendartime.ui.schedule.statistics_cell.PriorityStatisticsCell
import com.calsavik.calendartime.ui.schedule.statistics_cell.StatisticsTimeCell

class ScheduleStatisticsAdapter(
    var context: Context,
    val itemFragment: BaseFragment?,
) :
    RecyclerView.Adapter<ScheduleStatisticsAdapter.ScheduleStatisticsViewHolder>(), CellAdapter {

    /**
     * Optional host listener; while it is unset, onStart, onRangeChanged and onRangeUpdated do
     * nothing.
     */
    private var adapterCallback: AdapterCallback? = null
    private var activityContext: Context? = context
    /**
     * Null until setData runs; a null value is written into the route parameters as the text
     * "null".
     */
    private var startTime: Long? = null
    private var endTime: Long? = null


    private var inflater: LayoutInflater = LayoutInflater.from(context)
    private var items = mutableListOf<ScheduleStatisticsBaseBean>()
    private var timeString:String = ""
    /**
     * Sends the stored range and label as string parameters to the log details route; if
     * Router.parse returns null, nothing is dispatched.
     */
    override fun onEnd() {
        var parames = LinkedHashMap<String, String>()
        parames.put("startTime", "${startTime}")
        parames.put("endTime", "${endTime}")
        parames.put("type", "statistics")
        parames.put("timeString", "${timeString}")
        Router.parse("zjzy://ui/log_details")?.mergeAndDispatch(
            activityContext as Activity,
            parames
        )
    }

    /**
     * Passes the cell's addTime on unchanged as "aimAddTime" to the target detail route.
     */
    override fun onSeek(addTime: Long) {
        var parames = LinkedHashMap<String, String>()
        parames.put("aimAddTime", "$addTime")
        Router.parse("zjzy://ui/target_detail")?.mergeAndDispatch(
            activityContext as Activity,
            parames
        )
    }

    override fun onStart() {
        adapterCallback?.onRefreshRequested()
    }

    override fun onRangeChanged(calendarChangeNum: Int, calendarYear: Int) {
        adapterCallback?.onCalendarChanged(calendarChangeNum, calendarYear)
    }

    override fun onRangeUpdated(calendarChangeNum: Int, calendarYear: Int) {
        adapterCallback?.onCalendarYearChanged(calendarChangeNum, calendarYear)
    }

    // 创建ViewHolder
    fun createViewHolder(
        parent: ViewGroup, viewType: Int, mInflater: LayoutInflater
    ): ScheduleStatisticsViewHolder {
        // The view type comes from getItemViewType, which is the bean's type. For example, type 5
        // builds ScheduleStatisticsLabelDistributionCell, while a type outside 1 to 7, such as 0
        // or 9, falls back to StatisticsTimeCell.
        val c = when (viewType) {
            1 -> StatisticsTimeCell(
                mInflater,
                parent,
                this
            )

            2 -> ScheduleStatisticsOverviewCell(
                mInflater,
                parent,
                this
            )

            3 -> ScheduleStatisticsCompleteTrendCell(
                mInflater,
                parent,
                this
            )

            4 -> PriorityStatisticsCell(
                mInflater,
                parent,
                this
            )

            5 -> ScheduleStatisticsLabelDistributionCell(
                mInflater,
                parent,
                this
            )
            6 -> OverviewStatisticsTargetCell(
                mInflater,
                parent,
                this
            )

            7 -> OverviewFocusStatisticsCell(
                mInflater,
                parent,
                this
            )
            else -> StatisticsTimeCell(
                mInflater,
                parent,
                this
            )  // 默认情况
        }

        return ScheduleStatisticsViewHolder(c)
    }


    fun setData(
        data: List<ScheduleStatisticsBaseBean>,
        startTime: Long,
        endTime: Long,
        timeString:String
    ) {
        // Replaces the list instead of appending to it; an empty data list leaves the adapter with
        // zero items, and notifyDataSetChanged then redraws every row.
        items.clear()
        this.startTime = startTime
        this.endTime = endTime
        this.timeString = timeString
        if (data.isNotEmpty())
            items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The cell builds its view once, when the holder is constructed, and the holder keeps the cell
     * so that each later bind reuses it for a new position.
     */
    inner class ScheduleStatisticsViewHolder(var recordCell: StatisticsCell) :
        RecyclerView.ViewHolder(recordCell.createView())

    override fun onBindViewHolder(holder: ScheduleStatisticsViewHolder, position: Int) {
        var item = items[position]
        holder.recordCell.bind(item, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Must return only values that createViewHolder maps; any other value renders with the default
     * time cell.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(
        holder: ScheduleStatisticsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView's default implementation ignores the payloads and does a full bind through
        // the two-argument overload.
        super.onBindViewHolder(holder, position, payloads)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleStatisticsViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    /**
     * Targets adapter position 1 with max as the payload, so the list needs at least two items;
     * locking on the adapter keeps concurrent callers from overlapping.
     */
    @Synchronized
    fun updateProgress(max: Int) {
        // 局部刷新位置 1 的条目，max 作为 payload
        notifyItemChanged(1, max)
    }

    fun setAdapterCallback(adapterCallback: AdapterCallback) {
        this.adapterCallback = adapterCallback
    }

    /**
     * When hosted by ScheduleStatisticsFragment, first clears the data, chart and range caches of
     * every item fragment, which makes each page reload. Show types 3 and 4 are also logged and
     * saved through SpManager; every show type then opens ScheduleListFragment with that type.
     */
    override fun onIndexChanged(showType: Int) {
        if (itemFragment is ScheduleStatisticsFragment) {
           itemFragment.adapter?.fragments?.let {
                for (f: ScheduleStatisticsItemFragment in it) {
                    f.dataCache.clear()
                    f.chartCache.clear()
                    f.rangeCache.clear()
                }
            }
        }
        when (showType) {
            3 -> {
                 Analytics.onEvent("Statisticspageclick", "日程_已完成");
                 SpManager.setScheduleNum(3)
            }
            4 -> {
                SpManager.setScheduleNum(4)
                 Analytics.onEvent("Statisticspageclick", "日程_已逾期");
            }
        }

        val arguments = Bundle()
        arguments.putInt("showType", showType)
        ContainerActivity.startFragment(activityContext as Activity, ScheduleListFragment::class.java, arguments)
    }
}
