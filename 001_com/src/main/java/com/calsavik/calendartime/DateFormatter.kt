/*
 * Turns timestamps, Date values and stored strings into display text: date and time ranges, repeat
 * rules parsed from JSON with Gson, reminder labels, a week strip of recent days, and the default
 * half-hour slot after the current clock time. Most date parts come from the deprecated Date
 * getters, where the year is offset by 1900 and the month is zero-based, or from TimeUtils
 * helpers. The reminder-label methods share one piece of state, the application Resources
 * configuration. They switch it to Locale.CHINA to read the stored labels and then switch it back,
 * so every array read after the switch comes out in the restored locale. The range formatters pick
 * Chinese 年/月/日 text or dash and slash forms from Internationalization.getRegion(true), and use a
 * relative day label from TimeUtils wherever one exists.
 */
package com.calsavik.calendartime

import android.content.res.Configuration
import com.google.gson.Gson
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.data.syncbean.RemoteTargetRepeateBean
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Declares no fields, so each result depends only on the arguments, application resources, the
 * region setting and the current clock.
 */
object DateFormatter {
    /**
     * Forces the lazy value. getRepeatDescription passes its fallback label through here, so that
     * string resource is read only when a branch needs it.
     */
    fun resolveLazyString(dayLabel: Lazy<String>): String = dayLabel.value

    /**
     * Builds epoch millis from decimal-seconds text by joining the digits before the dot with the
     * first three digits after it. For example, "1700000000.123456" gives 1700000000 and "123", so
     * the result is 1700000000123; later digits are dropped, not rounded. The text needs a dot
     * followed by at least three digits. Null or blank input returns null.
     */
    fun parseSecondsToMillis(text: String?): Long? {
        return if (text.isNullOrBlank()) {
            null
        } else {
            val dotIndex = text.indexOf(".")
            val head = text.substring(0, dotIndex)
            // Only three fractional digits are kept, which turns seconds into milliseconds.
            val tail = text.substring(dotIndex + 1, dotIndex + 4)
            (head + tail).toLong()
        }
    }

    /**
     * Maps stored half-day reminder labels, which are kept as their Chinese entries, to the same
     * index in the current locale's half_day_remind array. A comma-separated value is split and
     * each part is mapped on its own. The mapped parts are joined with commas.
     */
    fun getHalfDayRemindText(halfStr: String): String {
        val managerContext = ZjzyApplication.getInstance().resources
        // Read the Chinese labels, then switch back to the default locale
        val chineseConfiguration = Configuration()
        chineseConfiguration.locale = Locale.CHINA
        managerContext.updateConfiguration(chineseConfiguration, null)
        // This array must be read while the Chinese configuration is active. It is the key list
        // that stored values are matched against by index.
        val arrays = managerContext.getStringArray(R.array.half_day_remind)
        val defaultConfiguration = Configuration()
        defaultConfiguration.locale = Locale.getDefault()
        managerContext.updateConfiguration(defaultConfiguration, null)
        // "无" takes the multi path even without a comma. That path yields the same single label as
        // the else branch would.
        val isMulti = halfStr.contains(",") || halfStr == "无"
        return if (isMulti) {
            var date = halfStr
            // mutableSetOf keeps insertion order and removes duplicates, so "a,a,b" produces two
            // labels, in the order a then b.
            val sets = mutableSetOf<String>()
            // Each pass cuts off the text before the first comma. The last part, which has no
            // comma after it, is added once the loop ends.
            while (date.contains(",")) {
                val type = date.substring(0, date.indexOf(","))
                date = date.substring(date.indexOf(",") + 1, date.length)
                sets.add(type)
            }
            sets.add(date)
            var remindStr = ""
            sets.forEach {
                // An unknown label falls back to index 1 rather than failing.
                val index = arrays.indexOf(it).takeIf { indexOf -> indexOf != -1 } ?: 1
                // This array is read after the locale was restored, so the entry at the matched
                // index is the localized text.
                remindStr += "," + ZjzyApplication.getInstance()
                    .resources.getStringArray(R.array.half_day_remind)[index]
            }
            // The set always holds at least one entry, so there is always a leading comma to drop.
            remindStr.substring(1).trim()
        } else {
            val index = arrays.indexOf(halfStr).takeIf { it != -1 } ?: 1
            ZjzyApplication.getInstance().resources.getStringArray(R.array.half_day_remind)[index]
        }
    }

    /**
     * Works like getHalfDayRemindText for the all_day_remind array, except that it restores the
     * caller's locale instead of the default one. Each mapped label also gets "(allTime)"
     * appended. For example, with allTime "09:00" a single match yields the localized label
     * followed by "(09:00)".
     */
    fun getAllDayRemindText(allString: String, allTime: String, locale: Locale = Locale.getDefault()): String {
        val managerContext = ZjzyApplication.getInstance().resources
        // Read the Chinese labels, then switch to the requested locale
        val chineseConfiguration = Configuration()
        chineseConfiguration.locale = Locale.CHINA
        managerContext.updateConfiguration(chineseConfiguration, null)
        val chineseArrays = managerContext.getStringArray(R.array.all_day_remind)
        val localeConfiguration = Configuration()
        localeConfiguration.locale = locale
        // The configuration stays on the requested locale after this call. Every later read in
        // this method, including the half-day array in the fallback lookup, is therefore in that
        // locale.
        managerContext.updateConfiguration(localeConfiguration, null)
        // "无" is routed into the multi path, just as in getHalfDayRemindText.
        val isMulti = allString.contains(",") || allString == "无"
        return if (isMulti) {
            var date = allString
            val sets = mutableSetOf<String>()
            while (date.contains(",")) {
                val type = date.substring(0, date.indexOf(","))
                date = date.substring(date.indexOf(",") + 1, date.length)
                sets.add(type)
            }
            sets.add(date)
            var remindStr = ""
            sets.forEach {
                val index = chineseArrays.indexOf(it)
                val arrays = ZjzyApplication.getInstance().resources.getStringArray(R.array.all_day_remind)
                // The time suffix is repeated on every part, for example
                // "label1(09:00),label2(09:00)".
                remindStr += "," + arrays[index] + "($allTime)"
            }
            remindStr.substring(1).trim()
        } else {
            // Looks the value up in the all-day keys first, then in the half-day array, and uses
            // index 1 if both lookups fail.
            val index = (chineseArrays.indexOf(allString).takeIf { it != -1 }
                ?: managerContext.getStringArray(R.array.half_day_remind).indexOf(allString))
                .takeIf { it != -1 }
                ?: 1
            ZjzyApplication.getInstance().resources.getStringArray(R.array.all_day_remind)[index] + "($allTime)"
        }
    }

    /**
     * Date.date is the day of the month, 1 to 31.
     */
    fun getDayOfMonthText(date: Date): String = date.date.toString()

    /**
     * Date.month is zero-based, so January gives "1".
     */
    fun getMonthNumberText(date: Date): String = (date.month + 1).toString()

    /**
     * Date.day is the weekday, with 0 for Sunday up to 6 for Saturday. It is used as an index into
     * chinese_week_string_array, and an index outside the array yields an empty string.
     */
    fun getChineseWeekdayText(date: Date): String {
        val dayText = date.day.toString()
        val weekNames = ZjzyApplication.getInstance().resources.getStringArray(R.array.chinese_week_string_array)
        return weekNames.getOrNull(dayText.toIntOrNull() ?: 0).orEmpty()
    }

    /**
     * Puts two spaces in front of every comma-separated part. For example, "a,b,c" becomes "  a  b
     * c". A value without a comma is returned unchanged, with no leading spaces.
     */
    fun formatAlarmList(alarm: String): String {
        var date = alarm
        if (date.contains(",")) {
            var tip = ""
            while (date.contains(",")) {
                val type = date.substring(0, date.indexOf(","))
                tip += "  $type"
                date = date.substring(date.indexOf(",") + 1, date.length)
            }
            tip += "  $date"
            date = tip
        }
        return date
    }

    /**
     * Parses the repeat JSON into RemoteTargetRepeateBean and describes the field that matches the
     * repeat type. A missing field, a full set of days or an unknown type falls back to the
     * text_repeat_day string.
     */
    fun getRepeatDescription(repeat: String, type: Int): String {
        val gson = Gson()
        val context = ZjzyApplication.getInstance()
        val repeatBean = gson.fromJson(repeat, RemoteTargetRepeateBean::class.java)
        val dayLabel = lazy { context.getString(R.string.text_repeat_day) }
        return when {
            // The weekly list uses "1" to "7" as day codes. A list of 7 or more entries counts as
            // every day.
            type == TargetRepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                if (repeatBean.weeklyRegular == null) {
                    resolveLazyString(dayLabel)
                } else {
                    val weekList = repeatBean.weeklyRegular!!
                    val size = weekList.size
                    if (size < 7) {
                        var result = ""
                        var weekend = 0
                        // Codes outside "1" to "7" match no case and add nothing to the text.
                        weekList.forEach { day ->
                            when (day) {
                                "1" -> result += context.getString(R.string.text_every_day1) + ","
                                "2" -> result += context.getString(R.string.text_every_day2) + ","
                                "3" -> result += context.getString(R.string.text_every_day3) + ","
                                "4" -> result += context.getString(R.string.text_every_day4) + ","
                                "5" -> result += context.getString(R.string.text_every_day5) + ","
                                "6" -> {
                                    result += context.getString(R.string.text_every_day6)
                                    // Only codes "6" and "7" count as weekend days for the
                                    // working-day check below.
                                    weekend++
                                    result += ","
                                }
                                "7" -> {
                                    result += context.getString(R.string.text_every_day7)
                                    weekend++
                                    result += ","
                                }
                            }
                        }
                        // Drops the trailing comma that every matched day appends. An empty list
                        // stays an empty string.
                        if (result.isNotEmpty()) {
                            result = result.substring(0, result.length - 1)
                        }
                        // Exactly five entries with neither "6" nor "7" become the working-day
                        // text. For example, ["1","2","3","4","5"] is summarised instead of
                        // listed.
                        if (size == 5 && weekend == 0) {
                            result = context.getString(R.string.text_repeat_workday)
                        }
                        result
                    } else {
                        resolveLazyString(dayLabel)
                    }
                }
            }
            type == TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                if (repeatBean.weeklyRandom == null) {
                    resolveLazyString(dayLabel)
                } else {
                    val repeatTime = repeatBean.weeklyRandom!!
                    // A count of 0 or 7 per week is shown as the fallback every-day text. Any
                    // other count is formatted into text_repeat_week_num.
                    if (repeatTime.toInt() == 0 || repeatTime.toInt() == 7) {
                        resolveLazyString(dayLabel)
                    } else {
                        context.getString(R.string.text_repeat_week_num, repeatTime)
                    }
                }
            }
            type == TargetRepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                if (repeatBean.monthlyRegular == null) {
                    resolveLazyString(dayLabel)
                } else {
                    val monthList = repeatBean.monthlyRegular!!
                    // Fewer than 31 listed days are joined with commas. For example, ["1","15"]
                    // becomes "1,15" inside text_repeat_month_day.
                    if (monthList.size < 31) {
                        var list = ""
                        monthList.forEach { month -> list += month + "," }
                        if (list.isNotEmpty()) {
                            list = list.substring(0, list.length - 1)
                        }
                        context.getString(R.string.text_repeat_month_day, list)
                    } else {
                        resolveLazyString(dayLabel)
                    }
                }
            }
            type == TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                if (repeatBean.monthlyRandom == null) {
                    resolveLazyString(dayLabel)
                } else {
                    val repeatTime = repeatBean.monthlyRandom!!
                    // A count of 0 or 31 per month falls back, the same way as the weekly count of
                    // 0 or 7.
                    if (repeatTime.toInt() == 0 || repeatTime.toInt() == 31) {
                        resolveLazyString(dayLabel)
                    } else {
                        context.getString(R.string.text_repeat_month_num, repeatTime)
                    }
                }
            }
            else -> resolveLazyString(dayLabel)
        }
    }

    /**
     * Formats a target's date span as dot-separated year, month and day. An end of 0, or an end on
     * 2099.12.31, is shown as the start date alone. A different end year prints both full dates. A
     * same-year end omits its year, so a start of Y.3.5 and an end of Y.4.1 give "Y.3.5" and "4.1"
     * in the_target_time_range.
     */
    fun getTargetTimeRangeText(startMillis: Long, endMillis: Long): String {
        val startToDate = TimeUtils.toDate2(startMillis)
        val endToDate = TimeUtils.toDate2(endMillis)
        // Date.year counts from 1900, hence the offset.
        val start_year = startToDate.year + 1900
        val start_month = startToDate.month + 1
        val start_day = startToDate.date
        return if (endMillis == 0L) {
            start_year.toString() + "." + start_month + "." + start_day
        } else {
            val end_year = endToDate.year + 1900
            val end_month = endToDate.month + 1
            val end_day = endToDate.date
            when {
                // This date is treated the same as having no end date.
                end_year == 2099 && end_month == 12 && end_day == 31 -> {
                    start_year.toString() + "." + start_month + "." + start_day
                }
                start_year != end_year -> {
                    ZjzyApplication.getInstance().getString(
                        R.string.the_target_time_range,
                        start_year.toString() + "." + start_month + "." + start_day,
                        end_year.toString() + "." + end_month + "." + end_day
                    )
                }
                else -> {
                    ZjzyApplication.getInstance().getString(
                        R.string.the_target_time_range,
                        start_year.toString() + "." + start_month + "." + start_day,
                        end_month.toString() + "." + end_day
                    )
                }
            }
        }
    }

    /**
     * Takes a 1-based month. Any value outside 1 to 12 gives an empty string.
     */
    fun getEnglishMonthName(month: Int): String {
        return when (month) {
            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"
            else -> ""
        }
    }

    /**
     * For example, 7 gives "07" and 12 gives "12".
     */
    fun padTwoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()

    /**
     * Uses Calendar.DAY_OF_WEEK numbering, where 1 is Sunday (日) and 7 is Saturday (六). Any other
     * value gives an empty string.
     */
    fun getChineseWeekdayChar(value: Int): String {
        return when (value) {
            1 -> "日"
            2 -> "一"
            3 -> "二"
            4 -> "三"
            5 -> "四"
            6 -> "五"
            7 -> "六"
            else -> ""
        }
    }

    /**
     * Builds seven DayItem entries: yesterday, today and the next five days. Each entry has a day
     * timestamp, a day label and a Chinese weekday character.
     */
    fun getRecentDays(): List<DayItem> {
        // Slots 0 and 1 hold the marker labels. Slots 2 to 6 hold the millis of now plus 1 to 5
        // days as strings, and the loop below tells the two kinds apart by that content.
        val dayArray = arrayOf("", "", "", "", "", "", "")
        dayArray[0] = "昨"
        dayArray[1] = "今"
        val calendar = Calendar.getInstance()
        val now = calendar.time.time
        val yesterday = now - (1000L * 3600 * 24)
        val yearInt = TimeUtils.getYear(now)
        val month = TimeUtils.getMonth(now)
        val day = TimeUtils.getDayOfMonth(now)
        // Starts as today's DAY_OF_WEEK, 1 to 7. It then advances once for each future slot.
        var i = calendar.get(Calendar.DAY_OF_WEEK)
        dayArray[2] = (now + (1000L * 3600 * 24)).toString()
        dayArray[3] = (now + (1000L * 3600 * 24 * 2)).toString()
        dayArray[4] = (now + (1000L * 3600 * 24 * 3)).toString()
        dayArray[5] = (now + (1000L * 3600 * 24 * 4)).toString()
        dayArray[6] = (now + (1000L * 3600 * 24 * 5)).toString()
        val asList = dayArray.asList()
        val list = mutableListOf<DayItem>()
        asList.forEach {
            val item = DayItem()
            // Each timestamp is parsed back from "year:month:day" text with TimeUtils.timeFormat2.
            // The parse is expected to succeed, because of the non-null assertion.
            item.timeMillis = when (it) {
                "昨" -> TimeUtils.parseTimeMillis(
                    "${TimeUtils.getYear(yesterday)}" +
                        ":${TimeUtils.getMonth(yesterday)}" +
                        ":${TimeUtils.getDayOfMonth(yesterday)}", TimeUtils.timeFormat2
                )!!
                "今" -> TimeUtils.parseTimeMillis(
                    "$yearInt" + ":$month" + ":$day", TimeUtils.timeFormat2
                )!!
                else -> TimeUtils.parseTimeMillis(
                    "${TimeUtils.getYear(it.toLong())}" +
                        ":${TimeUtils.getMonth(it.toLong())}" +
                        ":${TimeUtils.getDayOfMonth(it.toLong())}",
                    TimeUtils.timeFormat2
                )!!
            }
            // Future slots show their day of the month. The two marker slots keep their marker
            // text.
            item.dayLabel = when (it) {
                "昨", "今" -> it
                else -> TimeUtils.getDayOfMonth(it.toLong()).toString()
            }
            when (it) {
                "昨" -> {
                    // Yesterday's weekday is one less than today's. Sunday (1) wraps back to
                    // Saturday.
                    if (i == 1) {
                        item.weekName = "六"
                    } else {
                        item.weekName = getChineseWeekdayChar(i - 1)
                    }
                }
                "今" -> {
                    item.weekName = getChineseWeekdayChar(i)
                }
                else -> {
                    // The day counter keeps growing past 7; the label wraps back into 1..7
                    val next = i + 1
                    // Example with today a Friday (i=6): the first future day gives next=7, label
                    // 六. The second gives next=8, so i becomes 1 (日). The third gives next=9, so i
                    // becomes 3-... more precisely 9-6 = 2... see the exact trace: i is set to
                    // next after each step, so the third day turns i=8 into 2 (一), the fourth
                    // turns 9 into 3 (二), and the fifth turns 10 into 4 (三).
                    if (next > 7) {
                        i -= 6
                        item.weekName = getChineseWeekdayChar(i)
                    } else {
                        item.weekName = getChineseWeekdayChar(next)
                    }
                    i = next
                }
            }
            list.add(item)
        }
        return list
    }

    /**
     * Formats a start-to-end date range without times. Each side uses
     * TimeUtils.getRelativeDayLabel when that returns text. Otherwise it uses the zero-padded
     * month and day, prefixed by the year only when the year differs from the current one.
     */
    fun formatDateRange(startDate: Date, endDate: Date): String {
        val nowYearInt = TimeUtils.getYear(System.currentTimeMillis())
        val startYearStr = TimeUtils.getYear(startDate.time)
        val endYearStr = TimeUtils.getYear(endDate.time)
        val startMonthPadded = getMonthPadded(startDate)
        val startDayPadded = getDayPadded(startDate)
        val endMonthPadded = getMonthPadded(endDate)
        val endDayPadded = getDayPadded(endDate)
        var startText = TimeUtils.getRelativeDayLabel(startDate.time)
        var endText = TimeUtils.getRelativeDayLabel(endDate.time)
        val isChinese = Internationalization.getRegion(true) == Region.CN
        // In the CN region, dates read like "03月05日" or "Y年03月05日". Elsewhere they read "03-05" or
        // "Y-03-05".
        if (isChinese) {
            if (startText.isEmpty()) {
                val prefix = if (startYearStr == nowYearInt) "" else "${startYearStr}年"
                startText = "$prefix$startMonthPadded" + "月" + "$startDayPadded" + "日"
            }
        } else if (startText.isEmpty()) {
            val prefix = if (startYearStr == nowYearInt) "" else "$startYearStr-"
            startText = "$prefix$startMonthPadded" + "-" + "$startDayPadded"
        }
        if (isChinese) {
            if (endText.isEmpty()) {
                val prefix = if (endYearStr == nowYearInt) "" else "${endYearStr}年"
                endText = "$prefix$endMonthPadded" + "月" + "$endDayPadded" + "日"
            }
        } else if (endText.isEmpty()) {
            val prefix = if (endYearStr == nowYearInt) "" else "$endYearStr-"
            endText = "$prefix$endMonthPadded" + "-" + "$endDayPadded"
        }
        // The two sides collapse to one text when month and day match. Years are not compared
        // here.
        return if (startMonthPadded == endMonthPadded && startDayPadded == endDayPadded) {
            startText
        } else {
            "$startText~$endText"
        }
    }

    /**
     * A variant of formatDateRange without zero padding and with " ~ " as the separator. A
     * relative label is used only when the range is a single day, and then it is written in front
     * as "label,".
     */
    fun formatDateRangeCompact(startDate: Date, endDate: Date): String {
        val startYearStr = TimeUtils.getYear(startDate.time)
        val endYearStr = TimeUtils.getYear(endDate.time)
        val startMonth = startDate.month + 1
        val startDay = startDate.date
        val endMonth = endDate.month + 1
        val endDay = endDate.date
        val startLabel = TimeUtils.getRelativeDayLabel(startDate.time)
        val nowYearInt = TimeUtils.getYear(System.currentTimeMillis())
        // The start gets a "Y/" prefix when the two years differ or when the start year is not the
        // current year.
        val startPrefix = if (startYearStr == nowYearInt && startYearStr == endYearStr) {
            ""
        } else {
            "${startYearStr}/"
        }
        val isChinese = Internationalization.getRegion(true) == Region.CN
        val startText = if (isChinese) {
            // With a year prefix both regions use slashes, for example "Y/3/5". Without one, the
            // CN region uses "3月5日" and other regions use "3-5".
            if (startPrefix == "") {
                "$startPrefix$startMonth" + "月" + "$startDay" + "日"
            } else {
                "$startPrefix$startMonth" + "/" + "$startDay"
            }
        } else {
            if (startPrefix == "") {
                "$startPrefix$startMonth" + "-" + "$startDay"
            } else {
                "$startPrefix$startMonth" + "/" + "$startDay"
            }
        }
        val labelPrefix = if (startLabel.isEmpty()) "" else "$startLabel" + ","
        // Uses the same rule as the start prefix, so either both sides carry a year or neither
        // does.
        val endPrefix = if (endYearStr == nowYearInt && startYearStr == endYearStr) {
            ""
        } else {
            "${endYearStr}/"
        }
        val endText = if (isChinese) {
            if (endPrefix == "") {
                "$endPrefix$endMonth" + "月" + "$endDay" + "日"
            } else {
                "$endPrefix$endMonth" + "/" + "$endDay"
            }
        } else {
            if (endPrefix == "") {
                "$endPrefix$endMonth" + "-" + "$endDay"
            } else {
                "$endPrefix$endMonth" + "/" + "$endDay"
            }
        }
        // Unlike formatDateRange, the year is part of the single-day check here.
        return if (startMonth == endMonth && startDay == endDay && startYearStr == endYearStr) {
            labelPrefix + startText
        } else {
            "$startText" + " ~ " + "$endText"
        }
    }

    /**
     * Turns millis into decimal-seconds text padded to six fractional digits. For example,
     * 1700000000123 becomes "1700000000.123000". Null or 0 returns null.
     */
    fun formatMillisAsSeconds(millis: Long?): String? {
        return if (millis == null || millis == 0L) {
            null
        } else {
            val text = millis.toString()
            var tailIndex = text.length - 3
            val head = text.substring(0, tailIndex)
            val tail = text.substring(tailIndex, text.length)
            "$head.$tail" + "000"
        }
    }

    /**
     * Formats millis as year-month-day with a zero-padded month and day, for example "Y-03-05".
     */
    fun formatYearMonthDay(millis: Long): String {
        val startDate = TimeUtils.toDate2(millis)
        return "${startDate.year + 1900}-" +
            getMonthPadded(startDate) + "-" + getDayPadded(startDate)
    }

    /**
     * A true withDate gives the date-only range. A false withDate gives the range that includes
     * hours and minutes.
     */
    fun formatTimeRangeMillis(startMillis: Long, endMillis: Long, withDate: Boolean): String {
        val startDate = TimeUtils.toDate2(startMillis)
        val endDate = TimeUtils.toDate2(endMillis)
        return if (withDate) {
            formatDateRange(startDate, endDate)
        } else {
            formatDateTimeRange(startDate, endDate)
        }
    }

    /**
     * Places the entered date at the next half-hour boundary after the current clock time. A
     * current minute below 25 rounds to :30 of this hour. A minute above 55 rounds to :30 of the
     * next hour. Anything else rounds to :00 of the next hour. For example, 14:10 gives 14:30,
     * 14:25 and 14:55 give 15:00, and 14:57 gives 15:30.
     */
    fun getEnteredDateTimestamp(
        enterYear: String,
        enterMonth: String,
        enterDay: String
    ): Long {
        val selectTime = Calendar.getInstance()
        val year = enterYear.toInt()
        val month = enterMonth.toInt()
        // An empty day falls back to today's day of the month. The year and month must be numeric,
        // or toInt throws.
        val day = if (enterDay.isNotEmpty()) enterDay.toInt() else selectTime.get(Calendar.DAY_OF_MONTH)
        val currentHour = selectTime.get(Calendar.HOUR_OF_DAY)
        val currentMinute = selectTime.get(Calendar.MINUTE)
        return when {
            // From 23:00 on, the hour stays 23 so the slot never moves to the next day. The minute
            // becomes 30, or stays as it is when it is already 30 or later.
            currentHour >= 23 -> {
                val minute = if (currentMinute < 30) 30 else currentMinute
                TimeUtils.parseTimeMillis(
                    "$year:$month:$day:23:$minute", TimeUtils.timeFormat3
                )!!
            }
            (currentMinute + 5) < 30 -> {
                TimeUtils.parseTimeMillis(
                    "$year:$month:$day:$currentHour:30", TimeUtils.timeFormat3
                )!!
            }
            (currentMinute + 5) > 60 -> {
                TimeUtils.parseTimeMillis(
                    "$year:$month:$day:${currentHour + 1}:30", TimeUtils.timeFormat3
                )!!
            }
            else -> {
                TimeUtils.parseTimeMillis(
                    "$year:$month:$day:${currentHour + 1}:00", TimeUtils.timeFormat3
                )!!
            }
        }
    }

    /**
     * Applies the same rounding as getEnteredDateTimestamp. Here the date comes from an optional
     * Date, and the hour and minute always come from the clock.
     */
    fun getHalfHourTimestamp(date: Date? = null): Long {
        val selectTime = Calendar.getInstance()
        if (date != null) {
            // Only year, month and day are copied over. The time of day stays the current one.
            selectTime.set(Calendar.YEAR, date.year + 1900)
            selectTime.set(Calendar.MONTH, date.month)
            selectTime.set(Calendar.DAY_OF_MONTH, date.date)
        }
        val year = selectTime.get(Calendar.YEAR)
        val month = selectTime.get(Calendar.MONTH) + 1
        val day = selectTime.get(Calendar.DAY_OF_MONTH)
        val currentHour = selectTime.get(Calendar.HOUR_OF_DAY)
        val currentMinute = selectTime.get(Calendar.MINUTE)
        return when {
            currentHour >= 23 -> {
                val minute = if (currentMinute < 30) 30 else currentMinute
                TimeUtils.parseTimeMillis(
                    "$year:$month:$day:23:$minute", TimeUtils.timeFormat3
                )!!
            }
            (currentMinute + 5) < 30 -> {
                TimeUtils.parseTimeMillis(
                    "$year:$month:$day:$currentHour:30", TimeUtils.timeFormat3
                )!!
            }
            (currentMinute + 5) > 60 -> {
                TimeUtils.parseTimeMillis(
                    "$year:$month:$day:${currentHour + 1}:30", TimeUtils.timeFormat3
                )!!
            }
            else -> {
                TimeUtils.parseTimeMillis(
                    "$year:$month:$day:${currentHour + 1}:00", TimeUtils.timeFormat3
                )!!
            }
        }
    }

    /**
     * Builds Chinese slot text for the next half-hour window after the current clock time on a
     * given or current month and day. It rolls over to the next day, the next month or the next
     * year when the window crosses midnight. For example, at 09:40 it gives "MM月DD日 10:00~10:30",
     * with the hours left unpadded.
     */
    fun getTimeSlotText(
        month: Int? = null,
        day: Int? = null
    ): String {
        val selectTime = Calendar.getInstance()
        var enterOrSelectedMonth = if (month == null) selectTime.get(Calendar.MONTH) + 1 else month
        var enterOrSelectedDay = if (day == null) selectTime.get(Calendar.DAY_OF_MONTH) else day
        // Without a month, the length of the current month is used. With one, the length of that
        // month in the current year is used.
        val maxDay = if (month == null) selectTime.getActualMaximum(
            Calendar.DAY_OF_MONTH
        ) else {
            // Number of days in the given month of the current year
            val monthTime = Calendar.getInstance()
            // Setting the 1st before the month keeps a day such as the 31st from rolling into the
            // following month, which would make getActualMaximum read the wrong month.
            monthTime.set(Calendar.DAY_OF_MONTH, 1)
            monthTime.set(Calendar.MONTH, month - 1)
            monthTime.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        val currentHour = selectTime.get(Calendar.HOUR_OF_DAY)
        val currentMinute = selectTime.get(Calendar.MINUTE)
        return when (currentHour) {
            23 -> {
                // At 23:xx the window usually lands on the next day, so the last day of the month
                // switches to day 1 of the next month.
                if (enterOrSelectedDay == maxDay) {
                    // On 12/31 the text is fixed to 12月31日 or 1月1日 instead of computing month+1,
                    // which would give 13.
                    if (enterOrSelectedMonth == 12 && enterOrSelectedDay == 31) {
                        when {
                            // A minute below 25 still fits a 23:30 window today. A minute of 55 or
                            // more skips to 00:30 next day. Anything else takes 00:00 next day.
                            currentMinute + 5 < 30 -> {
                                "12月31日 23:30~00:00"
                            }
                            currentMinute + 5 >= 60 -> {
                                "1月1日 00:30~01:00"
                            }
                            else -> {
                                "1月1日 00:00~00:30"
                            }
                        }
                    } else {
                        when {
                            currentMinute + 5 < 30 -> {
                                "${padTwoDigits(enterOrSelectedMonth)}" +
                                    "月${padTwoDigits(enterOrSelectedDay)}日 23:30~" +
                                    "${padTwoDigits(enterOrSelectedMonth + 1)}月1日 00:00"
                            }
                            currentMinute + 5 >= 60 -> {
                                "${padTwoDigits(enterOrSelectedMonth + 1)}月1日 00:30~01:00"
                            }
                            else -> {
                                "${padTwoDigits(enterOrSelectedMonth + 1)}月1日 00:00~00:30"
                            }
                        }
                    }
                } else {
                    when {
                        currentMinute + 5 < 30 -> {
                            "${padTwoDigits(enterOrSelectedMonth)}" +
                                "月${padTwoDigits(enterOrSelectedDay)}日 23:30~" +
                                "${padTwoDigits(enterOrSelectedMonth)}月" +
                                "${padTwoDigits(enterOrSelectedDay + 1)}日 00:00"
                        }
                        currentMinute + 5 >= 60 -> {
                            "${padTwoDigits(enterOrSelectedMonth)}" +
                                "月${padTwoDigits(enterOrSelectedDay + 1)}日 00:30~01:00"
                        }
                        else -> {
                            "${padTwoDigits(enterOrSelectedMonth)}" +
                                "月${padTwoDigits(enterOrSelectedDay + 1)}日 00:00~00:30"
                        }
                    }
                }
            }
            22 -> {
                // At 22:55 and later, the next free window is 23:30, which ends at midnight and so
                // needs the same rollover as the 23 branch.
                if (currentMinute < 55) {
                    when {
                        (currentMinute + 5) < 30 -> {
                            "${padTwoDigits(enterOrSelectedMonth)}" +
                                "月${padTwoDigits(enterOrSelectedDay)}日 22:30~23:00"
                        }
                        else -> {
                            "${padTwoDigits(enterOrSelectedMonth)}" +
                                "月${padTwoDigits(enterOrSelectedDay)}日 23:00~23:30"
                        }
                    }
                } else {
                    if (enterOrSelectedDay == maxDay) {
                        if (enterOrSelectedMonth == 12 && enterOrSelectedDay == 31) {
                            "12月31日 23:30~1月1日 00:00"
                        } else {
                            "${padTwoDigits(enterOrSelectedMonth)}月" +
                                "${padTwoDigits(enterOrSelectedDay)}日 23:30~" +
                                "${padTwoDigits(enterOrSelectedMonth + 1)}月1日 00:00"
                        }
                    } else {
                        "${padTwoDigits(enterOrSelectedMonth)}月" +
                            "${padTwoDigits(enterOrSelectedDay)}日 23:30~" +
                            "${padTwoDigits(enterOrSelectedMonth)}月" +
                            "${padTwoDigits(enterOrSelectedDay + 1)}日 00:00"
                    }
                }
            }
            else -> {
                // Other hours use the same minute thresholds without any date change. At 21:xx the
                // result can reach "22:30~23:00".
                when {
                    (currentMinute + 5) < 30 -> {
                        "${padTwoDigits(enterOrSelectedMonth)}月" +
                            "${padTwoDigits(enterOrSelectedDay)}日" +
                            " $currentHour:30~${currentHour + 1}:00"
                    }
                    (currentMinute + 5) >= 60 -> {
                        "${padTwoDigits(enterOrSelectedMonth)}月" +
                            "${padTwoDigits(enterOrSelectedDay)}日" +
                            " ${currentHour + 1}:30~${currentHour + 2}:00"
                    }
                    else -> {
                        "${padTwoDigits(enterOrSelectedMonth)}月" +
                            "${padTwoDigits(enterOrSelectedDay)}日" +
                            " ${currentHour + 1}:00~${currentHour + 1}:30"
                    }
                }
            }
        }
    }

    /**
     * Returns the day of the month as two digits, for example "05".
     */
    fun getDayPadded(date: Date): String {
        val dayInt = date.date
        return if (dayInt < 10) "0${dayInt}" else dayInt.toString()
    }

    /**
     * Returns the 24-hour value from Date.hours as two digits.
     */
    fun getHourPadded(date: Date): String {
        val hourInt = date.hours
        return if (hourInt < 10) "0${hourInt}" else hourInt.toString()
    }

    /**
     * Returns the minute as two digits, for example "07".
     */
    fun getMinutePadded(date: Date): String {
        val minuteInt = date.minutes
        return if (minuteInt < 10) "0${minuteInt}" else minuteInt.toString()
    }

    /**
     * Date.month is zero-based, so January gives "01".
     */
    fun getMonthPadded(date: Date): String {
        val monthNumber = (date.month + 1)
        return if (monthNumber < 10) "0$monthNumber" else monthNumber.toString()
    }

    /**
     * Returns "" for a date in the current year unless showAlways is set. Otherwise it returns the
     * year followed by "-", meant to go in front of a month-day string.
     */
    fun getYearPrefix(date: Date, showAlways: Boolean = false): String {
        val currentYear = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy")
        val timeYear = TimeUtils.formatTime(date.time, "yyyy")
        return if (currentYear == timeYear && !showAlways) {
            ""
        } else {
            "${timeYear ?: ""}" + "-"
        }
    }

    /**
     * Works like getYearPrefix but returns the bare year, with no dash.
     */
    fun getYearText(date: Date, showAlways: Boolean = false): String {
        val currentYear = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy")
        val timeYear = TimeUtils.formatTime(date.time, "yyyy")
        return if (currentYear == timeYear && !showAlways) {
            ""
        } else {
            timeYear ?: ""
        }
    }

    /**
     * Returns a new Date on the 1st of the same month, at the same time of day.
     */
    fun getMonthStart(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
            return calendar.time
        }
        // Adding 1 minus the day moves back to the 1st while keeping the time of day.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar[Calendar.DAY_OF_MONTH])
        return calendar.time
    }

    fun getWeekStart(date: Date): Date {
        // Delegates to DateUtils.withDayOfWeek with 1. Which weekday that is depends on DateUtils.
        return DateUtils.withDayOfWeek(date, 1)
    }

    /**
     * Moves forward to the last day of the month and keeps the time of day. When the date is
     * already on the last day, the same Date instance is returned rather than a new one.
     */
    fun getMonthEnd(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (calendar.get(Calendar.DAY_OF_MONTH) == actualMaximum) {
            return date
        }
        calendar.add(Calendar.DAY_OF_MONTH, actualMaximum - calendar[Calendar.DAY_OF_MONTH])
        return calendar.time
    }

    fun getWeekEnd(date: Date): Date {
        // Delegates to DateUtils.withDayOfWeek with 7.
        return DateUtils.withDayOfWeek(date, 7)
    }

    fun getDaysInMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Gives 28..31 for the month.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Like formatDateRange, but it adds each side's time, converted by TimeUtils.toAmPmHourMinute
     * according to the 12-hour setting. Same day and same time gives "date time". Same day gives
     * "date start~end". Otherwise it gives "start date time~end date time".
     */
    fun formatDateTimeRange(startDate: Date, endDate: Date): String {
        val nowYearInt = TimeUtils.getYear(System.currentTimeMillis())
        val startYearStr = TimeUtils.getYear(startDate.time)
        val endYearStr = TimeUtils.getYear(endDate.time)
        val startMonth = getMonthPadded(startDate)
        val startDay = getDayPadded(startDate)
        val startHour = getHourPadded(startDate)
        val startMinute = getMinutePadded(startDate)
        val endMonth = getMonthPadded(endDate)
        val endDay = getDayPadded(endDate)
        val endHour = getHourPadded(endDate)
        val endMinute = getMinutePadded(endDate)
        var startText = TimeUtils.getRelativeDayLabel(startDate.time)
        var endText = TimeUtils.getRelativeDayLabel(endDate.time)
        val isChinese = Internationalization.getRegion(true) == Region.CN
        if (isChinese) {
            if (startText.isEmpty()) {
                val prefix = if (startYearStr == nowYearInt) "" else "${startYearStr}年"
                startText = "$prefix$startMonth" + "月" + "$startDay" + "日"
            }
        } else if (startText.isEmpty()) {
            val prefix = if (startYearStr == nowYearInt) "" else "$startYearStr-"
            startText = "$prefix$startMonth" + "-" + "$startDay"
        }
        if (isChinese) {
            if (endText.isEmpty()) {
                val prefix = if (endYearStr == nowYearInt) "" else "${endYearStr}年"
                endText = "$prefix$endMonth" + "月" + "$endDay" + "日"
            }
        } else if (endText.isEmpty()) {
            val prefix = if (endYearStr == nowYearInt) "" else "$endYearStr-"
            endText = "$prefix$endMonth" + "-" + "$endDay"
        }
        val is12Hour = TimeFormatType.judgeCurIsHour12(ZjzyApplication.getInstance())
        val startTimeStr =
            TimeUtils.toAmPmHourMinute("$startHour:$startMinute", is12Hour)
        val endTimeStr = TimeUtils.toAmPmHourMinute("$endHour:$endMinute", is12Hour)
        // The same-day test compares only the padded month and day, so dates a year apart on the
        // same month and day also count as one day.
        return if (startMonth == endMonth && startDay == endDay) {
            if (startHour == endHour && startMinute == endMinute) {
                "$startText $startTimeStr"
            } else {
                "$startText $startTimeStr" + "~" + "$endTimeStr"
            }
        } else {
            "$startText $startTimeStr" + "~" + "$endText $endTimeStr"
        }
    }

    /**
     * Builds date and time text with unpadded month and day and a year prefix under the same rule
     * as formatDateRangeCompact. Times go through TimeUtils.formatHourMinute with the 12-hour
     * setting. A relative label is kept only when the start and end are on the same day.
     */
    fun formatDateTimeRangeDetailed(startDate: Date, endDate: Date): String {
        val nowYearInt = TimeUtils.getYear(System.currentTimeMillis())
        val startYearStr = TimeUtils.getYear(startDate.time)
        val endYearStr = TimeUtils.getYear(endDate.time)
        val startMonth = startDate.month + 1
        val startDay = startDate.date
        // The hour stays an unpadded number while the minute is padded, so the text sent to
        // formatHourMinute looks like "9:05".
        val startHour = startDate.hours
        val startMinute = getMinutePadded(startDate)
        val endMonth = endDate.month + 1
        val endDay = endDate.date
        val endHour = endDate.hours
        val endMinute = getMinutePadded(endDate)
        var startText = TimeUtils.getRelativeDayLabel(startDate.time)
        TimeUtils.getRelativeDayLabel(endDate.time)
        val isChinese = Internationalization.getRegion(true) == Region.CN
        // A non-empty label gets a trailing comma so it can sit directly in front of the date
        // text.
        startText = if (startText.isEmpty()) {
            ""
        } else {
            startText + ","
        }
        val startPrefix = if (startYearStr == nowYearInt && startYearStr == endYearStr) {
            ""
        } else {
            "${startYearStr}/"
        }
        // With a year prefix both regions use slashes. Without one, the CN region uses 月/日 and
        // other regions use dashes.
        val startDateText = if (isChinese) {
            if (startPrefix == "") {
                "$startPrefix$startMonth" + "月" + "$startDay" + "日"
            } else {
                "$startPrefix$startMonth" + "/" + "$startDay"
            }
        } else {
            if (startPrefix == "") {
                "$startPrefix$startMonth" + "-" + "$startDay"
            } else {
                "$startPrefix$startMonth" + "/" + "$startDay"
            }
        }
        val endPrefix = if (endYearStr == nowYearInt && startYearStr == endYearStr) {
            ""
        } else {
            "${endYearStr}/"
        }
        val endDateText = if (isChinese) {
            if (endPrefix == "") {
                "$endPrefix$endMonth" + "月" + "$endDay" + "日"
            } else {
                "$endPrefix$endMonth" + "/" + "$endDay"
            }
        } else {
            if (endPrefix == "") {
                "$endPrefix$endMonth" + "-" + "$endDay"
            } else {
                "$endPrefix$endMonth" + "/" + "$endDay"
            }
        }
        val is12Hour = TimeFormatType.judgeCurIsHour12(ZjzyApplication.getInstance())
        val startTimeStr =
            TimeUtils.formatHourMinute("$startHour:$startMinute", is12Hour, true)
        val endTimeStr =
            TimeUtils.formatHourMinute("$endHour:$endMinute", is12Hour, true)
        // Here the same-day test includes the year. Ranges over several days leave out the
        // relative label.
        return if (startMonth == endMonth && startDay == endDay && startYearStr == endYearStr) {
            if (startHour == endHour && startMinute == endMinute) {
                startText + "$startDateText" + "," + "$startTimeStr"
            } else {
                startText + "$startDateText" + "," + "$startTimeStr" + "~" + "$endTimeStr"
            }
        } else {
            "$startDateText" + "," + "$startTimeStr" + "~" + "$endDateText" + "," + "$endTimeStr"
        }
    }
}
