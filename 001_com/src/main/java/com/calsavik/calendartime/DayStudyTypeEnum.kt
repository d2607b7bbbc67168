package com.calsavik.calendartime

/** Weeks a course is taught in (CourseSubTable.dayStudyType): every week, odd weeks, even weeks, or the custom list in customStudyStr. */
enum class DayStudyTypeEnum(val value: Int) {
    ALL(1000),
    ODD_WEEK(1001),
    DOUBLE_WEEK(1002),
    CUSTOM(1003)
}
