/*
 * Sends at most one analytics event per scroll session. The first drag reports and sets a flag,
 * and the flag clears only when scrolling stops.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics

/**
 * 向上,向下滑上报
 */
class WeekNoteScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Stays true through the settling state, so further drags before the list is idle report
     * nothing.
     */
    var reported = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !reported) {
            Analytics.onEvent("WeeklyNotesclick", "上下滑动日程列表")
            reported = true
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Resetting only on idle lets the next separate scroll report again.
            reported = false
        }
    }
}
