/*
 * canScrollVertically is fixed to false, so a RecyclerView laid out by this manager never scrolls
 * vertically.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 日程卡片加载子任务时，禁用垂直滚动
 */
class ScheduleListLabelCellLoadSubTaskLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }

}
