package com.calsavik.calendartime

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Weeks
import org.joda.time.Years
import java.util.Date

/** Date arithmetic on java.util.Date (through Joda-Time); a null date means now; "between" counts run from [a] to [b]. */
object DateUtils {
    @JvmStatic fun addDays(date: Date?, days: Int): Date = DateTime(date).plusDays(days).toDate()
    @JvmStatic fun addWeeks(date: Date?, weeks: Int): Date = DateTime(date).plusWeeks(weeks).toDate()
    @JvmStatic fun addMonths(date: Date?, months: Int): Date = DateTime(date).plusMonths(months).toDate()
    @JvmStatic fun addYears(date: Date?, years: Int): Date = DateTime(date).plusYears(years).toDate()
    @JvmStatic fun addMinutes(date: Date?, minutes: Int): Date = DateTime(date).plusMinutes(minutes).toDate()
    @JvmStatic fun addSeconds(date: Date?, seconds: Int): Date = DateTime(date).plusSeconds(seconds).toDate()

    @JvmStatic fun isSameDay(a: Date?, b: Date?) = DateTime(a).toLocalDate() == DateTime(b).toLocalDate()
    @JvmStatic fun daysBetween(a: Date?, b: Date?) = Days.daysBetween(DateTime(a), DateTime(b)).days
    @JvmStatic fun weeksBetween(a: Date?, b: Date?) = Weeks.weeksBetween(DateTime(a), DateTime(b)).weeks
    @JvmStatic fun monthsBetween(a: Date?, b: Date?) = Months.monthsBetween(DateTime(a), DateTime(b)).months
    @JvmStatic fun yearsBetween(a: Date?, b: Date?) = Years.yearsBetween(DateTime(a), DateTime(b)).years
    /** Minutes from [b] to [a]: positive when [a] is later. */
    @JvmStatic fun compareMinutes(a: Date?, b: Date?) = Minutes.minutesBetween(DateTime(b), DateTime(a)).minutes
    /** Compares the calendar days of a and b: negative, 0 or positive. */
    @JvmStatic fun compareDay(a: Date?, b: Date?) = DateTime(a).toLocalDate().compareTo(DateTime(b).toLocalDate())

    @JvmStatic fun startOfDay(date: Date?): Date = DateTime(date).withTimeAtStartOfDay().toDate()
    @JvmStatic fun endOfDay(date: Date?): Date = DateTime(date).millisOfDay().withMaximumValue().toDate()
    @JvmStatic fun getMaxDayOfMonth(date: Date?) = DateTime(date).dayOfMonth().maximumValue
    @JvmStatic fun getDayOfMonth(date: Date?) = DateTime(date).dayOfMonth
    @JvmStatic fun getWeekOfYear(date: Date?) = DateTime(date).weekOfWeekyear
    @JvmStatic fun withDayOfMonth(date: Date?, day: Int): Date = DateTime(date).withDayOfMonth(day).toDate()
    /** The day of [date]'s Monday-to-Sunday week with ISO number [dayOfWeek] (1 = Monday). */
    @JvmStatic fun withDayOfWeek(date: Date?, dayOfWeek: Int): Date = DateTime(date).withDayOfWeek(dayOfWeek).toDate()
    /** Start of the week holding [date]; [startDay] is the app's week-start setting (0 = Sunday, else Monday). */
    @JvmStatic @JvmOverloads fun weekStart(startDay: Int, date: Date = Date()): Date {
        val day = DateTime(date).withTimeAtStartOfDay()
        return (if (startDay != 0) day.withDayOfWeek(1) else day.minusDays(day.dayOfWeek % 7)).toDate()
    }

    @JvmStatic fun toDateTime(millis: Long) = DateTime(millis)
    @JvmStatic fun millisToDate(millis: Long) = Date(millis)
    /** [month] counts from 1. */
    @JvmStatic fun createDate(year: Int, month: Int, day: Int): Date = DateTime(year, month, day, 0, 0).toDate()
    @JvmStatic fun todayAt(hour: Int, minute: Int): Date = DateTime().withTimeAtStartOfDay().withHourOfDay(hour).withMinuteOfHour(minute).toDate()
}
