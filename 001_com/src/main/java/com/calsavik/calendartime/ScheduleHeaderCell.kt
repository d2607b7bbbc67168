/*
 * A list row for ScheduleAdapterCallback lists: createView inflates item_schedule_title_label and
 * keeps its title view, and bindCell sets the fixed to-do title on it.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** Section header row over the to-do (uncoming) schedules that follow it in a list. */
class ScheduleHeaderCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) :
    ScheduleCell(inflater, parent, adapter) {
    /**
     * Set by createView; calling bindCell first would throw UninitializedPropertyAccessException.
     */
    private lateinit var titleView: TextView

    override fun createView(): View {
        val view = inflater.inflate(R.layout.item_schedule_title_label, parent, false)
        titleView = view.findViewById(R.id.tv_title)
        return view
    }

    /**
     * All arguments are ignored, so every such header row shows the same text.
     */
    override fun bindCell(model: ScheduleRecordBean, position: Int, time: Long, size: Int, choose: ScheduleFilterType, data: List<ScheduleRecordBean>) {
        titleView.text = parent.context.getString(R.string.mine_todo_str)
    }
}
