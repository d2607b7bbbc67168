package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/** One tab of the project board: its colour, title, the tag key its schedules carry as className ("" for "all" and "+"), and the tag. */
class LabelTab(var labelBg: String?, var labelStr: String, var className: String, var model: ScheduleTagTypeModel? = null)
