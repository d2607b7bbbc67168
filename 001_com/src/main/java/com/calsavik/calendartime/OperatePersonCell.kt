package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonOperateBean

/**
 * Row cell of a shared schedule's operation list (who changed what). The adapter creates the
 * cell for a row type, hands [createView]'s view to its ViewHolder, and binds each row with the
 * whole list so a cell can look at its neighbours.
 */
abstract class OperatePersonCell(
    private val inflater: LayoutInflater,
    private val parent: ViewGroup
) {
    fun getInflater(): LayoutInflater = inflater

    fun getParent(): ViewGroup = parent

    /** Inflates the row (not attached to [parent]) and keeps its child views; called once, before any bind. */
    abstract fun createView(): View

    /** Shows [model], the row at [position] of [datas]. */
    abstract fun bindData(model: ScheduleSharePersonOperateBean, datas: List<ScheduleSharePersonOperateBean>, position: Int)
}
