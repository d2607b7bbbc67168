package com.calsavik.calendartime.ui.schedule.bean

/**
 * A schedule's custom repeat, stored as JSON in customRepeatString: the type code (2000 days .. 2004 appointed dates)
 * and one detail per type.
 */
data class CustomRepeateBean(
    var customRepeatType: String = RepeatType.CustomRepeatTypeDays.typeInt.toString(),
    var days: RepeateDetailBean = RepeateDetailBean(),
    var weeks: RepeateDetailBean = RepeateDetailBean(),
    var months: RepeateDetailBean = RepeateDetailBean(),
    var years: RepeateDetailBean = RepeateDetailBean(),
    var appoint: RepeateDetailBean = RepeateDetailBean()
) {
    /**
     * interval: every N units; content: chosen days (week days 1-7, month days, "M-D" year days or appointed dates);
     * skipHoliday/skipWeekEnd "1" to skip; subType a [SubType] code; monthWeek "N-D", monthWork "1"/"2", yearWeek "M-N-D".
     */
    data class RepeateDetailBean(
        var interval: String = "0",
        var content: List<String> = listOf(),
        var skipHoliday: String = "0",
        var skipWeekEnd: String = "0",
        var subType: String = SubType.CustomRepeatSubTypeNone.type.toString(),
        var monthWeek: String = "1-1",
        var monthWork: String = "1",
        var yearWeek: String = "1-1-1"
    )

    enum class RepeatType(val typeInt: Int) {
        CustomRepeatTypeDays(2000),
        CustomRepeatTypeWeeks(2001),
        CustomRepeatTypeMonths(2002),
        CustomRepeatTypeYears(2003),
        Appoint(2004)
    }

    /** How a monthly or yearly repeat picks its day: by date, by "Nth weekday", or by Nth work day. */
    enum class SubType(val type: Int) {
        CustomRepeatSubTypeNone(0),
        CustomRepeatSubTypeMonthDays(1),
        CustomRepeatSubTypeMonthWeek(2),
        CustomRepeatSubTypeMonthWork(3),
        CustomRepeatSubTypeYearDays(4),
        CustomRepeatSubTypeYearWeek(5)
    }
}
