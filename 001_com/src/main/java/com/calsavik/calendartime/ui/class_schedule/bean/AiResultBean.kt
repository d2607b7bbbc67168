package com.calsavik.calendartime.ui.class_schedule.bean

/** The recognition server's answer (data of ai/timetable/recognize): result id, the recognized lessons, the section times. */
data class AiResultBean(
    val id: Long = -1L,
    val timetable: List<TimetableStdItem> = emptyList(),
    val sectionTimes: List<AiSectionTimeItem>? = null,
    val errMsg: String? = null,
)

/** One recognized lesson: course, teacher, room, weekday (1 = Monday), week type, the weeks and sections it is taught in. */
data class TimetableStdItem(
    val course: String? = null,
    val teacher: String? = null,
    val location: String? = null,
    val weekday: Int = 1,
    val weektype: Int = 0,
    val weeks: List<Int> = emptyList(),
    val sections: List<String> = emptyList(),
)

/** The time of one section as the server read it from the picture ("08:00" to "08:45"). */
data class AiSectionTimeItem(
    val section: Int = 0,
    val startTime: String? = null,
    val endTime: String? = null,
)

/** What recognition hands to the crop page: a message (empty on success), the term and the courses with their lessons. */
data class AiTermBean(
    val errMsg: String,
    val term: com.calsavik.calendartime.ui.class_schedule.model.TermTable?,
    val course: MutableList<com.calsavik.calendartime.ui.class_schedule.model.CourseTable>,
    val courseSub: MutableList<com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable>,
)
