package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/** Told which tag (project) was picked or created in a tag dialog. */
interface TagSelectListener {
    fun onTagSelected(tag: ScheduleTagTypeModel)

    /** A tag was saved in the tag dialog (logoType is its icon kind, source the opening page); by default it counts as picked. */
    fun onTagSaved(tag: ScheduleTagTypeModel, logoType: Int?, source: String) = onTagSelected(tag)
}
