package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/** Told which tag (project) was picked or created in a tag dialog. */
interface TagSelectListener {
    fun onTagSelected(tag: ScheduleTagTypeModel)
}
