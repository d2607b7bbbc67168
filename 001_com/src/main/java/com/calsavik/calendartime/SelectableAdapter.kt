package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

/** A to-do list adapter whose rows can be selected, completed and re-sorted by its cells. */
interface SelectableAdapter {
    /** addTimes of the selected rows. */
    val selectedIds: MutableSet<Long>

    /** The schedules' members and the members of their shared tags. */
    fun personPair(): Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>>

    /** Marks row [position] finished ([complete]) or not. */
    fun markComplete(position: Int, complete: Boolean)

    /** Puts unfinished rows first, then by priority. */
    fun sortItems()
}
