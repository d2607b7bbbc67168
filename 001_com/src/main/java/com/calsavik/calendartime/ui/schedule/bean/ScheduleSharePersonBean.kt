package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

/** Row of the shared-person list: type 1 is a section header (title), 2 a person (bean), 3 the closing row. */
class ScheduleSharePersonBean(val type: Int, val title: String? = null, val bean: TagAssociatedPersonnelModel? = null)
