/*
 * A linear layout manager with vertical scrolling always disabled. Unlike the search variant, it
 * is public and accepts a nullable Context.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class SubTaskLayoutManager(context: Context?) : LinearLayoutManager(context) {
    /**
     * scroll props 能否滚动
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
