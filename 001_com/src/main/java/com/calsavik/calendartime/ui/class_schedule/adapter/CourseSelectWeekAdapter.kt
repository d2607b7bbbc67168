/*
 * Single-choice list of CourseRedoWeekBean labels. A tap on an unselected item marks it as the
 * only selected item, reports the position to mOnItemClickListener and redraws every row. A tap on
 * the item that is already selected does nothing, so once one item is selected, exactly one stays
 * selected.
 */
package com.calsavik.calendartime.ui.class_schedule.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRedoWeekBean
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import java.util.Locale

class CourseSelectWeekAdapter(context: Context, list: List<CourseRedoWeekBean>) :
    MyBaseAdapter<CourseRedoWeekBean>(context, list.toMutableList()) {


    private lateinit var mContent: TextView
    /**
     * Stored by setSelectedCount but not read when binding or clicking.
     */
    private var selectedCount = 1
    private val bgColorTag = "targetbgcolor_5"
    fun setSelectedCount(num: Int) {
        this.selectedCount = num
        notifyDataSetChanged()
    }

    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        val bean = items.get(position)
        // The label is shown lowercased with the device's default locale, not as stored.
        val content = bean.content.lowercase(Locale.getDefault())
        mContent.text = content
        mContent.isSelected = bean.isSelect
        if (bean.isSelect){
            mContent.setTextColor(Color.WHITE)
        }else{
            mContent.setTextColor(ColorUtils.getColor(context,R.color.a3_font_auxiliary))
        }

        mContent.setOnClickListener {
            if (!bean.isSelect){
                items.forEach {
                    // Matches with ==, so every bean equal to the tapped one by equals() is marked
                    // selected.
                    it.isSelect = it == items.get(position)
                }
                mOnItemClickListener?.onItemClick(position)
                notifyDataSetChanged()
            }

        }
    }

    override fun getLayoutId(): Int =
        R.layout.item_course_select_week
    override fun initViews(holder: MyBaseHolder) {
        mContent = holder.getView(R.id.tv_content) as TextView
    }
}
