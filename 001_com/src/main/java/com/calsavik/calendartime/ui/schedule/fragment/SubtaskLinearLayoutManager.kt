/*
 * Linear layout manager that reports it cannot scroll vertically, so RecyclerView does not scroll
 * its list vertically.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 自定义 LinearLayoutManager 禁止垂直滚动
 */
class SubtaskLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
