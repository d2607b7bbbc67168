/*
 * A linear layout manager whose vertical scrolling is always disabled, and which requires a
 * non-null Context.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

internal class SearchSubTaskLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
