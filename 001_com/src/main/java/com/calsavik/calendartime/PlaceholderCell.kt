package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The empty row the progress list shows when the day has no schedule. */
class PlaceholderCell(inflater: LayoutInflater, parent: ViewGroup, operate: ProgressOperator) :
    ProgressCell(inflater, parent, operate) {

    override fun createView(): View = inflater.inflate(R.layout.cell_progress_schedule_empty_label, parent, false)

    override fun bind(model: ProgressItem, i: Int, data: MutableList<ProgressItem>) {}
}
