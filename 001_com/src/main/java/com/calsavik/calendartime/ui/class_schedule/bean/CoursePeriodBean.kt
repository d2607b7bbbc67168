package com.calsavik.calendartime.ui.class_schedule.bean

/** One teaching week (1-based) of the course period picker and whether it is selected. */
class CoursePeriodBean(var periodDay: Int, var isSelect: Boolean)
