package com.calsavik.calendartime.ui.class_schedule.bean

import android.util.Range

/** One lesson block on a week page: its day (1 = Monday), its rows (begin node - 1 until end node), title, colour key and course. */
class CourseViewBean(
    val dayOfWeek: Int,
    val range: Range<Int>,
    val title: String,
    val bgColor: String?,
    val courseId: String
)
