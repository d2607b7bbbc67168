/*
 * Shows a scrolling list of statistics cells for one time period, where each bean's `type` decides
 * which cell class draws it. Every cell gets this adapter as its `CellAdapter`. Title and seek
 * taps open routed detail pages, and wheel events go on to the `WheelScrollListener` set through
 * `setCallback`. `setData` replaces all rows and stores the period bounds and label that `onEnd`
 * later sends. `updateMaximumConsecutiveDays` sends an Int payload to row 1, and the payload
 * overload of `onBindViewHolder` writes it into that bean before the normal rebind.
 */
package com.calsavik.calendartime.ui.target.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.WheelScrollListener
import com.calsavik.calendartime.ui.target.adapter.targetstatisticscell.BaseStatisticsCell
import com.calsavik.calendartime.ui.target.adapter.targetstatisticscell.CompleteCell
import com.calsavik.calendartime.ui.target.adapter.targetstatisticscell.DetailsCell
import com.calsavik.calendartime.ui.target.adapter.targetstatisticscell.LineChartCell
import com.calsavik.calendartime.ui.target.adapter.targetstatisticscell.StatisticsLogCell
import com.calsavik.calendartime.ui.target.adapter.targetstatisticscell.TargetStatisticsSummaryCell
import com.calsavik.calendartime.ui.target.adapter.targetstatisticscell.TimeStatisticsCell
import com.calsavik.calendartime.ui.target.adapter.targetstatisticscell.TitleStatisticsCell
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean

@StabilityInferred(parameters = 0)
class TargetStatisticsAdapter(
    context: Context
) :
    RecyclerView.Adapter<TargetStatisticsAdapter.TargetStatisticsViewHolder>(),CellAdapter  {
    /**
     * Must be an Activity when `onEnd` or `onSeek` runs, because both cast it to Activity before
     * dispatching the route.
     */
    private var context: Context? = context
    private val inflater = LayoutInflater.from(context)
    private val items = ArrayList<TargetStatisticsBaseBean>()
    /**
     * Stays null until `setData` runs; `toString` on a null Long gives the text "null", so that is
     * what `onEnd` would send.
     */
    private var startTime: Long?=null
    private var endTime: Long?=null
    private var timeString:String=""
    /**
     * When no listener is set, the three wheel events are dropped by the safe calls.
     */
    private var adapterCallback: WheelScrollListener? = null
    /** Number of check-ins planned in the shown period, set by the statistics page once loaded. */
    var totalCount = 0
    /**
     * 大标题点击跳转详情
     * */
    override fun onEnd() {
        //打卡详情

        val hashMap =  mutableMapOf<String, String>()
        // The route takes only strings, so the Long bounds are turned into text here.
        hashMap.put("startTime",startTime.toString())
        hashMap.put("endTime",endTime.toString())
        hashMap.put("type","statistics")
        hashMap.put("timeString",timeString)
        // If `Router.parse` returns null, the tap does nothing.
        Router.parse("zjzy://ui/log_details")?.mergeAndDispatch(context as Activity,hashMap)

    }

    override fun onSeek(addTime: Long) {
        //打卡详情

        val hashMap =  mutableMapOf<String, String>()
        // `addTime` is the key of the target whose detail page opens.
        hashMap.put("aimAddTime",addTime.toString())
        Router.parse("zjzy://ui/target_detail")?.mergeAndDispatch(context as Activity,hashMap)

    }

    override fun onStart() {
        adapterCallback?.onScrollStart()
    }

    override fun onRangeChanged(calendarChangeNum: Int, calendarYear: Int) {
        // `onScrollChanged` gets the values as they change; `onScrollEnd` is reached only through
        // `onRangeUpdated`.
        adapterCallback?.onScrollChanged(calendarChangeNum, calendarYear)
    }

    override fun onRangeUpdated(calendarChangeNum: Int, calendarYear: Int) {
        adapterCallback?.onScrollEnd(calendarChangeNum, calendarYear)
    }

    override fun onIndexChanged(showType: Int) {

    }


    fun createCellHolder(
        parent: ViewGroup,
        viewType: Int,
        mInflater: LayoutInflater
    ): TargetStatisticsViewHolder {
        // `viewType` is the bean's `type` from `getItemViewType`; any value outside 1 to 7 gets
        // `DetailsCell`, the same cell as type 5.
        val cell: BaseStatisticsCell =
            when (viewType) {
                1 -> TimeStatisticsCell(mInflater, parent, this)
                2 -> CompleteCell(mInflater, parent, this)
                3 -> LineChartCell(mInflater, parent, this)
                4 -> TitleStatisticsCell(mInflater, parent, this)
                5  -> DetailsCell(mInflater, parent, this)
                6 -> StatisticsLogCell(mInflater, parent, this)
                7-> TargetStatisticsSummaryCell(mInflater,parent,this)
                else -> DetailsCell(mInflater, parent, this)
            }
        // The holder's item view is whatever `createView` on the chosen cell returns.
        return TargetStatisticsViewHolder(cell)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data:List<TargetStatisticsBaseBean>,startTime: Long,endTime:Long,timeString:String){
        // Rows are cleared before the emptiness check, so an empty list leaves the adapter empty
        // but still stores the new period.
        items.clear()
        this.startTime=startTime
        this.endTime=endTime
        this.timeString=timeString
        if(data.isNotEmpty()){
            items.addAll(data)
        }
        // A full refresh, because any row may change type or count.
        notifyDataSetChanged()
    }



    @SuppressLint("NotifyDataSetChanged")
    inner class TargetStatisticsViewHolder(recordCell: BaseStatisticsCell) :
        RecyclerView.ViewHolder(recordCell.createView()) {
        var cell: BaseStatisticsCell

        init {
            cell = recordCell
        }
    }


    override fun onBindViewHolder(holder: TargetStatisticsViewHolder, position: Int) {
        val entity = items[position]
        // All drawing is left to the cell, which gets the bean and its position.
        holder.cell.bind(entity, position)
    }
    override fun onBindViewHolder(
        holder: TargetStatisticsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only a non-empty payload at position 1 is used, and only its first element. For example,
        // `updateMaximumConsecutiveDays(12)` gives payload [12], which sets
        // `maximumConsecutiveDays` to 12 if `completeBean` exists. Super then falls through to the
        // two-argument bind, so the cell redraws from the updated bean.
        if(position==1 && payloads.isNotEmpty()){
            var payload = payloads[0]
            payload= payload as Int
            items[position].completeBean?.maximumConsecutiveDays = payload!!
            super.onBindViewHolder(holder, position, payloads)
        }else{
            super.onBindViewHolder(holder, position, payloads)
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetStatisticsViewHolder {
        return createCellHolder(parent, viewType, inflater)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This number is the `viewType` that `createCellHolder` turns into a cell class.
        return items[position].type
    }

    /**
     *刷新最长连续天数
     */
    @Synchronized
    fun updateMaximumConsecutiveDays(max: Int) {
        // Always aims at row 1, whatever bean is there; the value travels as the change payload,
        // not through `items`.
        notifyItemChanged(1,max)
    }

    /**
     * Replaces any earlier listener; only one receives scroll events.
     */
    fun setCallback(adapterCallback: WheelScrollListener) {
        this.adapterCallback = adapterCallback
    }


}
