package com.calsavik.calendartime.ui.class_schedule.bean

/** One week of the term week picker: its number, label ("week n") and date range text. */
class PeriodTimeBean(var week: Int, var periodDayStr: String, var periodRangeTime: String, var isSelect: Boolean)
