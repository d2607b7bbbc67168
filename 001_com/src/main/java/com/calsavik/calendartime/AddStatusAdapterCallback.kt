package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/** What the tag list of the tag-select dialog reports to the dialog. */
interface AddStatusAdapterCallback {
    /** A tag was picked. */
    fun onItemSelected(data: ScheduleTagTypeModel)

    /** A tag was deleted; [canceled] when it was the selected one, which is then cleared. */
    fun onItemCanceled(canceled: Boolean)

    /** The edit button of [date] was tapped. */
    fun onItemChanged(date: ScheduleTagTypeModel)
}
