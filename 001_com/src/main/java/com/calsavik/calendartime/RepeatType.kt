package com.calsavik.calendartime

/**
 * repeatType column of a schedule (the values ScheduleRepeatDialog checks: 10 no repeat .. 20 lunar month).
 */
enum class RepeatType(val value: Int) {
    NONE(10),
    DAY(11),
    WORK_DAY(12),
    WEEK(13),
    MONTH(14),
    YEAR(15),
    ALL_WORK_DAYS(16),
    CUSTOM(17),
    Ebbinghaus(18),
    LunarYear(19),
    LunarMonth(20);

    companion object {
        @JvmStatic
        fun fromCode(value: Int): RepeatType = values().firstOrNull { it.value == value } ?: NONE
    }
}
