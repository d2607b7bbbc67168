/*
 * A ScheduleCell whose view is always the item_task_empty_label layout and whose bind does
 * nothing, so every row it serves looks the same whatever bean it gets.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleCell
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleBean

class EmptyLabelViewHolder (private val group: ViewGroup,adapter: UncomingScheduleAdapter,inflater: LayoutInflater) : ScheduleCell(inflater,group,adapter) {
    override fun bind(model: UncomingScheduleBean, datas: MutableList<UncomingScheduleBean>, i: Int) {
        //nothing to do
    }

    override fun createView(): View {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return cellInflater.inflate(R.layout.item_task_empty_label,group,false)
    }
}
