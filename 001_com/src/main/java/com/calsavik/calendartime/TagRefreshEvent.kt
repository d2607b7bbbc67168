package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/** A tag was updated; pages showing it redraw. */
class TagRefreshEvent(val tagType: ScheduleTagTypeModel? = null)
