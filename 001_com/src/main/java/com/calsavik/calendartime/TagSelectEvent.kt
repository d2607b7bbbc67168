package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/** A tag picked in a tag list; [getSource] names the list (the calendar tab's drawer is "progressRecyclerView"). */
class TagSelectEvent(private val source: String, private val tagModel: ScheduleTagTypeModel) {
    fun getSource() = source
    fun getTagModel() = tagModel
}
