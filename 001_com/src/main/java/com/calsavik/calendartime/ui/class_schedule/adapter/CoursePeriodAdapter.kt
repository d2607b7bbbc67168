/*
 * Shows each CoursePeriodBean as a numbered chip whose selection the user toggles on and off.
 * onBindItem sets the text, selected state and colour, then adds a click listener that flips the
 * bean's isSelect and reports the position through mOnItemClickListener. selectedCount is kept by
 * hand: the caller must seed it with setSelectedCount, because the adapter never recounts the
 * list. The adapter does not redraw itself after a toggle.
 */
package com.calsavik.calendartime.ui.class_schedule.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.class_schedule.bean.CoursePeriodBean
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder

class CoursePeriodAdapter(context: Context, list: List<CoursePeriodBean>) :
    MyBaseAdapter<CoursePeriodBean>(context, list.toMutableList()) {
    private lateinit var mContent: TextView
    /**
     * Running count of selected items, changed only by setSelectedCount and by clicks; it never
     * reads items, so it drifts if the caller skips setSelectedCount.
     */
    private var selectedCount = 1
    fun setSelectedCount(num: Int) {
        this.selectedCount = num
    }
    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        val coursePeriodBean = items.get(position)
        mContent.text = coursePeriodBean.periodDay.toString()
        mContent.isSelected = coursePeriodBean.isSelect
        if (coursePeriodBean.isSelect){
            mContent.setTextColor(Color.WHITE)
        }else{
            // Unselected text colour depends on the skin: the default skin reads the application's
            // resources directly, and other skins go through ColorUtils.
            if(AppConfig.isDefaultSkin()){
                mContent.setTextColor(ZjzyApplication.instance().resources.getColor(R.color.a4_font_secondary))
            }else{
                mContent.setTextColor(ColorUtils.getColor(R.color.a2_font_main))
            }
        }
        mContent.setOnClickListener {
            if (coursePeriodBean.isSelect){
                // 取消选中时至少保留一项
                selectedCount--
                if (selectedCount>0){
                    items.get(position).isSelect =!coursePeriodBean.isSelect
                    mOnItemClickListener?.onItemClick(position)
                }else{
                   val str =  context.getString(R.string.text_please_hold_classes_for_least_one_week)
                    ToastUtils.showAnchoredToast(str,mContent,500)
                    selectedCount++
                }
            }else{
                // Selecting has no upper limit; it only bumps the count before flipping the flag.
                selectedCount++
                items.get(position).isSelect =!coursePeriodBean.isSelect
                mOnItemClickListener?.onItemClick(position)
            }
        }
    }
    override fun getLayoutId(): Int =
        R.layout.item_course_period_select
    override fun initViews(holder: MyBaseHolder) {
        mContent = holder.getView(R.id.tv_content) as TextView
    }
}
