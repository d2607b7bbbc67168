package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleSharedPersonFinishedAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonBean

/**
 * Row cell of a shared schedule's member list with each member's finished state. The adapter
 * creates the cell for a row type, hands [createView]'s view to its ViewHolder, and binds each
 * row with the whole list.
 */
abstract class FinishedPersonCell(
    val layoutInflater: LayoutInflater,
    val parentGroup: ViewGroup,
    val cellAdapter: ScheduleSharedPersonFinishedAdapter
) {
    /** Inflates the row (not attached to [parentGroup]) and keeps its child views; called once, before any bind. */
    abstract fun createView(): View

    /** Shows [model], the row at [position] of [datas]. */
    abstract fun bind(model: ScheduleSharePersonBean, datas: List<ScheduleSharePersonBean>, position: Int)
}
