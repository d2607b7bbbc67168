/*
 * Linear layout whose canScrollVertically always returns false, so the RecyclerView using it never
 * scrolls vertically by itself.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 加载子任务时禁用LinearLayoutManager的垂直滚动
 */
class MonthViewDayDetailLabelCellLoadSubTaskLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }

}
