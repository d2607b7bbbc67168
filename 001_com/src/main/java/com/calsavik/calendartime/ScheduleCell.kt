package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleBean

/** A row of the schedule drawer menu: createView inflates it once, bind fills it for one item. */
abstract class ScheduleCell(
    val cellInflater: LayoutInflater,
    val cellParent: ViewGroup,
    val cellAdapter: ScheduleChooseListener
) {
    abstract fun createView(): View
    abstract fun bind(model: UncomingScheduleBean, datas: MutableList<UncomingScheduleBean>, position: Int)
}
