package com.calsavik.calendartime.ui.calendar

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import java.util.Calendar

/**
 * The repeat rule of a linked (Google) calendar event, edited by RepeatCustomDialog: its type and interval, weekdays by
 * RRULE name (MO..SU), week of month (-1 for the last week), month (1-12) and day of month.
 */
class RepeatRule(
    var type: RepeatType = RepeatType.NONE,
    var interval: Int = 1,
    var weekDays: Set<String>? = null,
    var weekOfMonth: Int? = null,
    var month: Int? = null,
    var dayOfMonth: Int? = null
) {
    enum class RepeatType { NONE, DAILY, WORKDAY, WEEKLY, MONTHLY, MONTHLY_BY_WEEK, YEARLY, YEARLY_BY_WEEK }

    class RepeatRuleHelper {
        fun copy(rule: RepeatRule) = RepeatRule(rule.type, rule.interval, rule.weekDays?.toSet(), rule.weekOfMonth, rule.month, rule.dayOfMonth)

        /** Weekdays 1 = Monday .. 7 = Sunday to their names, Monday first. */
        fun weekDaysToNames(days: Set<Int>): List<String> = days.sorted().mapNotNull { WEEK_DAY_NAMES.getOrNull(it - 1) }

        fun namesToWeekDays(names: Set<String>): List<Int> = names.map { WEEK_DAY_NAMES.indexOf(it) + 1 }.filter { it > 0 }

        /** 1 for days 1-7 of the month, 2 for days 8-14, ... */
        fun weekOfMonthOf(millis: Long): Int = (Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1

        /** "every N" and the repeat type (the type wheel's labels); with [withDays], the chosen weekdays too. */
        fun describe(rule: RepeatRule, withDays: Boolean): String {
            val res = ZjzyApplication.getAppContext().resources
            val typeIndex = when (rule.type) {
                RepeatType.WEEKLY -> 1
                RepeatType.MONTHLY, RepeatType.MONTHLY_BY_WEEK -> 2
                RepeatType.YEARLY, RepeatType.YEARLY_BY_WEEK -> 3
                else -> 0
            }
            val text = res.getString(R.string.text_customrepeat_every, rule.interval.toString()) +
                res.getStringArray(R.array.custom_repeat_type)[typeIndex]
            val days = rule.weekDays?.let { namesToWeekDays(it).sorted() }.orEmpty()
            return if (withDays && days.isNotEmpty()) {
                text + " " + days.joinToString(",") { res.getStringArray(R.array.week_string)[it - 1] }
            } else text
        }
    }

    companion object {
        private val WEEK_DAY_NAMES = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")

        @JvmField
        val helper = RepeatRuleHelper()
    }
}
