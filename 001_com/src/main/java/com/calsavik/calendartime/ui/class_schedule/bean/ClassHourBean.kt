package com.calsavik.calendartime.ui.class_schedule.bean

/** A class-hour label ("section n") and its 1-based index. */
class ClassHourBean(var content: String, var whatDay: Int)
