package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.google.gson.Gson
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

/** Calendar ranges and texts of targets: weeks (Monday first) and months, date ranges, reminders, repeat rules. */
object TargetCalendarUtils {

    /** Targets that reached their end, waiting for the "target finished" dialog (one at a time). */
    private val finishedTargets: MutableList<TargetModel> = Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun getFinishedTargets(): MutableList<TargetModel> = finishedTargets

    /** Whether the target was made from a recommended template (its logo is a template icon, not a chosen one). */
    @JvmStatic
    fun isPresetTarget(model: TargetModel): Boolean = model.logoNew.isNullOrEmpty() && !model.logo.isNullOrEmpty()

    private fun dayStart(date: Date, change: Calendar.() -> Unit): Date = Calendar.getInstance().apply {
        time = date
        change()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** Monday of the week holding date (start of day). */
    @JvmStatic
    fun getWeekStart(date: Date): Date = dayStart(date) { add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7)) }

    /** Sunday of the week holding date (start of day). */
    @JvmStatic
    fun getWeekEnd(date: Date): Date = dayStart(getWeekStart(date)) { add(Calendar.DAY_OF_MONTH, 6) }

    /** First day of the month holding date (start of day). */
    @JvmStatic
    fun getMonthStart(date: Date): Date = dayStart(date) { set(Calendar.DAY_OF_MONTH, 1) }

    /** Last day of the month holding date (start of day). */
    @JvmStatic
    fun getMonthEnd(date: Date): Date = dayStart(date) { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }

    @JvmStatic
    fun daysInMonth(date: Date): Int = Calendar.getInstance().apply { time = date }.getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Month of date as two digits ("03"). */
    @JvmStatic
    fun getMonthPadded(date: Date): String = SimpleDateFormat("MM", Locale.getDefault()).format(date)

    /** Day of month of date as two digits ("07"). */
    @JvmStatic
    fun getDayPadded(date: Date): String = SimpleDateFormat("dd", Locale.getDefault()).format(date)

    /** Hour of date as two digits, 24-hour ("08"). */
    @JvmStatic
    fun getHourPadded(date: Date): String = SimpleDateFormat("HH", Locale.getDefault()).format(date)

    /** Minute of date as two digits ("05"). */
    @JvmStatic
    fun getMinutePadded(date: Date): String = SimpleDateFormat("mm", Locale.getDefault()).format(date)

    /** Weekday of date as its Chinese numeral ("一" Monday ... "日" Sunday), as in "每周一". */
    @JvmStatic
    fun getChineseWeekdayText(date: Date): String = "日一二三四五六"[Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK) - 1].toString()

    /** Day of month of date without padding ("7"). */
    @JvmStatic
    fun getDayOfMonthText(date: Date): String = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH).toString()

    /** Month of date without padding ("3"). */
    @JvmStatic
    fun getMonthNumberText(date: Date): String = (Calendar.getInstance().apply { time = date }.get(Calendar.MONTH) + 1).toString()

    /** Short English name of a month (1 = "Jan"). */
    @JvmStatic
    fun getEnglishMonthName(month: Int): String = DateFormatSymbols(Locale.ENGLISH).shortMonths[(month - 1).coerceIn(0, 11)]

    /** "yyyy.MM.dd - yyyy.MM.dd"; an end in 2099 or later (no end) reads "Forever". */
    @JvmStatic
    fun formatDateRange(start: Long, end: Long): String {
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val endYear = Calendar.getInstance().apply { timeInMillis = end }.get(Calendar.YEAR)
        val endText = if (endYear >= 2099) ZjzyApplication.getContext().getString(R.string.target_forever) else format.format(end)
        return format.format(start) + " - " + endText
    }

    /** The reminder times of a target ("08:00,20:30") as "08:00, 20:30". */
    @JvmStatic
    fun formatRemind(remindString: String): String = remindString.split(",").filter { it.isNotBlank() }.joinToString(", ")

    /** The repeat rule of a target in words. */
    @JvmStatic
    fun formatRepeat(repeatString: String, repeatType: Int): String {
        val repeat = try {
            Gson().fromJson(repeatString, TargetRepeateBean::class.java) ?: TargetRepeateBean()
        } catch (e: Exception) {
            TargetRepeateBean()
        }
        val context = ZjzyApplication.getContext()
        return when (repeatType) {
            TargetRepeatType.TargetRepeatTypeWeeklyRandom.value ->
                context.getString(R.string.target_repeat_weekly_random, repeat.weeklyRandom ?: "1")
            TargetRepeatType.TargetRepeatTypeMonthlyRegular.value ->
                context.getString(R.string.target_repeat_monthly_regular, (repeat.monthlyRegular ?: emptyArray()).joinToString(", "))
            TargetRepeatType.TargetRepeatTypeMonthlyRandom.value ->
                context.getString(R.string.target_repeat_monthly_random, repeat.monthlyRandom ?: "1")
            else -> {
                // weeklyRegular holds ISO days (1 = Monday); DateFormatSymbols counts from Sunday = 1.
                val names = DateFormatSymbols.getInstance().shortWeekdays
                val days = (repeat.weeklyRegular ?: arrayOf("1", "2", "3", "4", "5", "6", "7"))
                    .mapNotNull { it.toIntOrNull() }.sorted().joinToString(", ") { names[it % 7 + 1] }
                context.getString(R.string.target_repeat_weekly_regular, days)
            }
        }
    }
}
