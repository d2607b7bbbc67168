/*
 * Shows sub-task rows in a RecyclerView with one view type. Each holder wraps a SubTaskHolder
 * built with this adapter; its createView supplies the row view and its bind gets the model and
 * position. The constructor values are exposed as public properties on the adapter, and the rows
 * come from replaceItems.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.CheckInterface
import com.calsavik.calendartime.ScheduleItemHolder
import com.calsavik.calendartime.SubTaskHolder
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

class ScheduleSubDetailAdapter1(
    context: Context,
    showBeginTime: String,
    mJoiner: Boolean,
    isUncoming: Boolean,
    checkInterface: CheckInterface
) :
    RecyclerView.Adapter<ScheduleSubDetailAdapter1.SubTaskViewHolder>() {

    var items: MutableList<ScheduleChildModel> = mutableListOf()
    private var inflater: LayoutInflater
    var context: Context
    var checkInterface: CheckInterface
    /**
     * -1 means no position is selected.
     */
    var selectedPosition: Int = -1//当前选中的position

    val showBeginTime: String
    val isJoiner: Boolean
    val isUncoming: Boolean


    init {
        this.context = context
        this.showBeginTime = showBeginTime
        this.isJoiner = mJoiner
        this.isUncoming = isUncoming
        this.checkInterface = checkInterface
        inflater = LayoutInflater.from(context)
    }


    /**
     * viewType is ignored, so every holder is a SubTaskHolder.
     */
    fun createViewHolder(
        parent: ViewGroup, viewType: Int,
        mInflater: LayoutInflater
    ): SubTaskViewHolder = with(SubTaskHolder(mInflater, parent, this)) {
        SubTaskViewHolder(this)
    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The default implementation returns 0 for every position, which matches the single holder
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    /**
     * The existing list is cleared and refilled in place, then every row is redrawn.
     */
    public fun replaceItems(list: List<ScheduleChildModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * createView runs once, when the holder is constructed, and its result becomes the holder's
     * itemView.
     */
    inner class SubTaskViewHolder(val cell: ScheduleItemHolder) :
        RecyclerView.ViewHolder(cell.createView())

    override fun onBindViewHolder(holder: SubTaskViewHolder, position: Int) {
        val vt = items[position]
        holder.cell.bind(vt, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTaskViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }


}
