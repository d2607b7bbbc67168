package com.calsavik.calendartime.ui.schedule.bean

/** One occurrence of a schedule (its addTime and shown begin), used to keep each occurrence once in a set. */
data class ScheduleVerifyBean(val addTime: Long, val showBeginDate: Long)
