package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.ScheduleTagPopupBean

/** Told which tag row of the tag popup was tapped. */
interface TagClickListener {
    fun onTagClick(bean: ScheduleTagPopupBean)
}
