package com.calsavik.calendartime

/** Posted when terms/courses of the class timetable changed in bulk (import, AI parse "aiParseSuc", term "edit"). */
class ImportEvent @JvmOverloads constructor(val type: String? = null)
