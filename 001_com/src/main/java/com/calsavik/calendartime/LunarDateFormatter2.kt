package com.calsavik.calendartime

/** The date an anniversary counts to: "yyyy.MM.dd", or its lunar month and day for a lunar one; [withWeek] adds the weekday. */
object LunarDateFormatter2 {
    fun formatRemainingDays(time: Long, lunar: Boolean, withWeek: Boolean): CharSequence {
        val date = if (lunar) LunarCalendar2.getLunarText(TimeUtils.getYear(time), TimeUtils.getMonth(time), TimeUtils.getDayOfMonth(time))
        else TimeUtils.formatTime(time, "yyyy.MM.dd").orEmpty()
        return if (withWeek) "$date ${TimeUtils.formatTime(time, "EEE").orEmpty()}" else date
    }
}
