package com.calsavik.calendartime.ui.schedule.bean

import com.google.gson.annotations.SerializedName

/**
 * A schedule's custom repeat, stored as JSON in customRepeatString (keys as in the built-in templates: CustomRepeatType,
 * Days, Weeks, Months, Years; SkipHoliday, SkipWeekEnd, content, interval): the type code (2000 days .. 2004 appointed
 * dates) and one detail per type.
 */
data class CustomRepeateBean(
    @SerializedName("CustomRepeatType") var customRepeatType: String = RepeatType.CustomRepeatTypeDays.typeInt.toString(),
    @SerializedName("Days") var days: RepeateDetailBean = RepeateDetailBean(),
    @SerializedName("Weeks") var weeks: RepeateDetailBean = RepeateDetailBean(),
    @SerializedName("Months") var months: RepeateDetailBean = RepeateDetailBean(),
    @SerializedName("Years") var years: RepeateDetailBean = RepeateDetailBean(),
    @SerializedName("Appoint") var appoint: RepeateDetailBean = RepeateDetailBean()
) {
    /**
     * interval: every N units; content: chosen days (week days 1-7, month days, "M-D" year days or appointed dates);
     * skipHoliday/skipWeekEnd "1" to skip; subType a [SubType] code; monthWeek "N-D", monthWork "1"/"2", yearWeek "M-N-D".
     */
    data class RepeateDetailBean(
        var interval: String = "0",
        var content: List<String> = listOf(),
        @SerializedName("SkipHoliday") var skipHoliday: String = "0",
        @SerializedName("SkipWeekEnd") var skipWeekEnd: String = "0",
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
