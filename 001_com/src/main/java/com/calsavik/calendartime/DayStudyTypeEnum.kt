package com.calsavik.calendartime

/** Which teaching weeks a lesson is held in (stored in tb_course_sub.dayStudyType). */
enum class DayStudyTypeEnum(val code: Int) {
    ALL(1000),
    ODD_WEEK(1001),
    DOUBLE_WEEK(1002),
    CUSTOM(1003)
}
