package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/** A tag was saved under a new addTime (oldAddTime is the one it replaced). */
class TagRenameEvent(val tagType: ScheduleTagTypeModel, val oldAddTime: String?)
