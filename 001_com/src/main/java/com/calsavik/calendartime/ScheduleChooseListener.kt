package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.MemosModel

/** What the schedule drawer menu reports to its page: tag choice, memo edits and refreshes. */
interface ScheduleChooseListener {
    fun onTagSelected(tag: ScheduleFilter)
    fun onMemoChanged(memosModel: MemosModel?)
    fun onContentInput(content: String)
    fun onMemoRemoved(memosModel: MemosModel?, pos: Int)
    fun refreshTagItem()
    fun onDataRefresh()
    /** Redraws the menu rows; pages whose menu needs no redraw keep this default. */
    fun notifyItem() {}
}
