/*
 * Builds and fills the statistics cell that shows a target's check-in log. createView inflates the
 * layout and caches its views, so it must run before bind, which reads those lateinit fields. bind
 * picks the title from the statistics period, wires the header tap to the owning CellAdapter, and
 * hands the log list to a new LogTimeLineAdapter in a vertical list.
 */
package com.calsavik.calendartime.ui.target.adapter.targetstatisticscell

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellAdapter
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.target.adapter.LogTimeLineAdapter
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean

class StatisticsLogCell(inflater: LayoutInflater, parent: ViewGroup, adapter: CellAdapter) :
    BaseStatisticsCell(inflater, parent, adapter) {
    lateinit var mRootView: View
    lateinit var mRvLog: RecyclerView
    lateinit var mTitle: TextView
    lateinit var mAll: LinearLayout
    lateinit var mItemRight: ImageView

    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.item_cell_statistics_log, parent, false)
        // Each lookup is forced with !!, so the layout must contain all four ids or createView
        // throws.
        mRvLog = mRootView.findViewById<RecyclerView>(R.id.rv_cell_log)!!
        mTitle = mRootView.findViewById<TextView>(R.id.targetType)!!
        mAll = mRootView.findViewById<LinearLayout>(R.id.logTitle)!!
        mItemRight = mRootView.findViewById<ImageView>(R.id.item_right_arrow)!!
        return mRootView
    }

    override fun bind(model: TargetStatisticsBaseBean, pos: Int) {
        mItemRight.setColorFilter(ColorUtils.getColor(ZjzyApplication.getAppContext(),R.color.e8))
        // Tapping the header row calls the owning adapter's onEnd and records an analytics click
        // event.
        mAll.setOnClickListener {
            adapter.onEnd()
            Analytics.onEvent("Targetstatisticsclick","打卡日志全部")
        }
        val logBean = model.logBean

        val statisticsType =  model.statisticsType
        // Type 0 gives the weekly title, 1 the monthly and 2 the yearly; any other value falls
        // back to the weekly title.
        mTitle.text = when(statisticsType) {
            0 ->  ZjzyApplication.getAppContext().getString(R.string.text_target_punch_week_log)
            1 ->  ZjzyApplication.getAppContext().getString(R.string.monthly_clock_in_log)
            2 ->  ZjzyApplication.getAppContext().getString(R.string.text_target_punch_year_log)
            else ->  ZjzyApplication.getAppContext().getString(R.string.text_target_punch_week_log)
        }

        if (logBean != null) {
            val logList = logBean.logList
            val targetCardList = logBean.targetCardList

            // A new adapter and layout manager are created on every bind, and the parent's context
            // must be an Activity or the cast throws.
            val logAdapter = LogTimeLineAdapter(parent.context as Activity)
            mRvLog.layoutManager = LinearLayoutManager(parent.context as Activity)
            mRvLog.adapter = logAdapter

            // logList must be non-null whenever logBean is present; the card map is passed as a
            // mutable copy, or as null when absent.
            logAdapter.updateRecords(logList!!, false, targetCardList?.toMutableMap())
        }

    }

}
