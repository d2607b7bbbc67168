package com.calsavik.calendartime.ui.schedule.bean

/** Group header of the recycle bin list (schedules, to-dos, ...). */
data class RecycleBinTypeBean(val title: String)
