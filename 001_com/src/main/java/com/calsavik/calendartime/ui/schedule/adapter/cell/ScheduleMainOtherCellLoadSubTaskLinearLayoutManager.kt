/*
 * Linear layout manager that refuses vertical scrolling: canScrollVertically returns false in
 * every case.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScheduleMainOtherCellLoadSubTaskLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }


}
