package com.calsavik.calendartime

/** Whether a birthday ignores its year (stored in BirthScheduleModel.isIgnoreYear). */
enum class YearFlag(val value: Int) { NOT_IGNORE_YEAR(0), IGNORE_YEAR(1) }
