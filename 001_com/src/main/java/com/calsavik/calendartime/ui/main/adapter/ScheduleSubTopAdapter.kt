/*
 * Binds compact sub-task rows from the item_schedule_sub_top layout through MyBaseAdapter.
 * initViews looks up the title, delete icon and row container into nullable fields, and onBindItem
 * fills the title from listingContent and wires the clicks. A tap on the row calls onItemChecked
 * with true, and the delete icon calls onItemDelete. Both pass the position from bind time and the
 * whole list.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.CheckInterface
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

class ScheduleSubTopAdapter(
    context: Context,
    list: List<ScheduleChildModel>,
    checkInterface: CheckInterface
) : MyBaseAdapter<ScheduleChildModel>(
    context, list.toMutableList(),checkInterface
) {

    /**
     * These are nullable, so a bind that runs while they are still unset makes no changes.
     */
    private var titleView: TextView? = null
    private var deleteButton: ImageView? = null
    private var subTaskView: LinearLayout? = null

    override fun getLayoutId() = R.layout.item_schedule_sub_top

    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        val model = items[position]
        titleView?.text = model.listingContent

        // A tap on the row always reports checked as true; no checked state is kept or toggled
        // here.
        subTaskView?.setOnClickListener {
            checkInterface?.onItemChecked(position, true,items)
        }
        deleteButton?.setOnClickListener {
            checkInterface?.onItemDelete(position,items)
        }
    }

    override fun initViews(holder: MyBaseHolder) {
        titleView = holder.getView(R.id.tv_subtask_title)
        deleteButton = holder.getView(R.id.iv_del_subtask)
        subTaskView = holder.getView(R.id.ll_subtask_view)
    }
}
