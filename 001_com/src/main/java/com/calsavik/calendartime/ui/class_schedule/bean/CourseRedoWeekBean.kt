package com.calsavik.calendartime.ui.class_schedule.bean

/** One weekday chip (content = label, whatDay = ISO day 1..7) of the course editor. */
class CourseRedoWeekBean(var content: String, var isSelect: Boolean, var whatDay: Int)
