package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

/** A schedule row of the search results: the label row with its sliding menu (content). */
class ScheduleSearchCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) :
    ScheduleLabelCell2(inflater, parent, adapter) {
    val content: SlidingItemMenuLayout get() = mContent
}
