/*
 * Single-choice list of PeriodTimeBean rows, each showing a period label and its time range. A tap
 * on the row container of an unselected row makes that row the only one selected, reports the
 * position to mOnItemClickListener and redraws all rows. Selected rows show white text. Unselected
 * colours are resolved through the application instance, not the adapter's context.
 */
package com.calsavik.calendartime.ui.class_schedule.adapter

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.class_schedule.bean.PeriodTimeBean
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder

class SelectPeriodViewAdapter(context: Context, list: MutableList<PeriodTimeBean>) :
    MyBaseAdapter<PeriodTimeBean>(context, list) {


    private lateinit var mContent: TextView
    private lateinit var mPeriodTime: TextView
    private lateinit var mLlPeriod: LinearLayout
    private val bgColorTag = "targetbgcolor_5"
    /**
     * Stored by setSelectedCount but not read anywhere in the adapter.
     */
    private var selectedCount = 1
    fun setSelectedCount(num: Int) {
        this.selectedCount = num
    }
    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        val bean = items.get(position)
        mContent.text = bean.periodDayStr
        mPeriodTime.text = bean.periodRangeTime
        mContent.isSelected = bean.isSelect
        // The container's selected state is set as well as the label's, so the row background and
        // the text change together.
        mLlPeriod.isSelected = bean.isSelect
        if (bean.isSelect){
            mContent.setTextColor(Color.WHITE)
            mPeriodTime.setTextColor(Color.WHITE)
        }else{
            mContent.setTextColor(ColorUtils.getColor(ZjzyApplication.instance(),R.color.a2_font_main))
            mPeriodTime.setTextColor(ColorUtils.getColor(ZjzyApplication.instance(),R.color.a4_font_secondary))
        }
        mLlPeriod.setOnClickListener {
            // A tap on the row that is already selected is ignored, so the selection never becomes
            // empty once one row is selected.
            if (!bean.isSelect){
                items.forEach {
                    // Matches with ==, so beans equal by equals() to the tapped one are all
                    // selected.
                    it.isSelect = it == items.get(position)
                }
                mOnItemClickListener?.onItemClick(position)
                notifyDataSetChanged()
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_period_time_select
    }
    override fun initViews(holder: MyBaseHolder) {
        // getView's return type is inferred from each field, so no cast is written here, unlike in
        // the other adapters.
        mContent = holder.getView(R.id.tv_content)
        mPeriodTime = holder.getView(R.id.tv_period_day)
        mLlPeriod = holder.getView(R.id.ll_period)
    }
}
