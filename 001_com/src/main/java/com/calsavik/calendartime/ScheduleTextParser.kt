package com.calsavik.calendartime

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time recognition of the quick-create sheet: finds a day/time phrase in a typed title ("明天下午3点",
 * "12月5日", "3点到5点", "tomorrow 9am", "15:00-16:30") and turns it into a start and, for a range, an end.
 * Each comes with a flag: 1 when the phrase names a day but no time of day (all-day), else 0.
 * A phrase with no day falls on the day the sheet was opened for.
 */
object ScheduleTextParser {
    private const val DAY = "(今天|明天|后天|today|tomorrow|\\d{4}-\\d{1,2}-\\d{1,2}|\\d{1,2}月\\d{1,2}[日号])"
    private const val TIME = "((?:上午|早上|凌晨|中午|下午|晚上)?\\d{1,2}(?:[:：]\\d{2}|点(?:半|\\d{1,2}分?)?)(?:\\s?(?:am|pm))?|\\d{1,2}\\s?(?:am|pm))"
    private val PHRASE = Regex("(?:$DAY\\s?)?$TIME(?:\\s?(到|至|~|-)\\s?$TIME)?|$DAY", RegexOption.IGNORE_CASE)
    private val MARKER = Regex("上午|早上|凌晨|中午|下午|晚上|am|pm")
    private val PM = setOf("中午", "下午", "晚上", "pm")
    private val NUMBER = Regex("\\d+")

    /** Phrases the user tapped away; they are not recognised again until [clearIgnored]. */
    private val ignored = HashSet<String>()

    /** The first phrase in text not tapped away, its range word written as "-"; null when there is none. */
    fun find(text: String): String? {
        for (m in PHRASE.findAll(text)) {
            val link = m.groups[3]?.range
            val phrase = if (link == null) m.value
            else m.value.substring(0, link.first - m.range.first) + "-" + m.value.substring(link.last + 1 - m.range.first)
            if (phrase !in ignored) return phrase
        }
        return null
    }

    fun parse(input: String, openTime: Long): Pair<Pair<Date?, Int>?, Pair<Date?, Int>?>? {
        val g = PHRASE.find(input)?.groupValues ?: return null
        val day = dayOf(g[1].ifEmpty { g[5] }.lowercase(Locale.ROOT), openTime)
        if (g[2].isEmpty()) return Pair(Pair(day.time, 1), null)
        val start = timeOf(day, g[2], null)
        // An end earlier than the start ("22:00-02:00") is on the next day.
        val end = if (g[4].isEmpty()) null else Pair(timeOf(day, g[4], g[2]).let { if (it.before(start)) timeOf((day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }, g[4], g[2]) else it }, 0)
        return Pair(Pair(start, 0), end)
    }

    /** A tap on a recognised phrase: the phrase no longer sets the time. */
    fun onTimeTextClick(linkText: String) {
        ignored.add(linkText)
    }

    fun clearIgnored() {
        ignored.clear()
    }

    private fun dayOf(text: String, openTime: Long): Calendar {
        val c = Calendar.getInstance()
        if (text.isEmpty()) c.timeInMillis = openTime
        val n = NUMBER.findAll(text).map { it.value.toInt() }.toList()
        when {
            text == "明天" || text == "tomorrow" -> c.add(Calendar.DAY_OF_MONTH, 1)
            text == "后天" -> c.add(Calendar.DAY_OF_MONTH, 2)
            n.size == 3 -> c.set(n[0], n[1] - 1, n[2])
            n.size == 2 -> c.set(c.get(Calendar.YEAR), n[0] - 1, n[1])
        }
        c.timeInMillis = DayBoundaryUtils.getStartOfDay(c.timeInMillis)
        return c
    }

    /** The time of day in text on day; with no am/pm word of its own, a range end takes the start's. */
    private fun timeOf(day: Calendar, text: String, startText: String?): Date {
        val t = text.lowercase(Locale.ROOT)
        val n = NUMBER.findAll(t).map { it.value.toInt() }.toList()
        var hour = n[0]
        val marker = MARKER.find(t)?.value ?: startText?.let { MARKER.find(it.lowercase(Locale.ROOT))?.value }
        if (marker in PM && hour < 12) hour += 12
        else if (marker != null && marker !in PM && hour == 12) hour = 0
        val c = day.clone() as Calendar
        c.set(Calendar.HOUR_OF_DAY, hour)
        c.set(Calendar.MINUTE, if (t.contains("半")) 30 else n.getOrElse(1) { 0 })
        return c.time
    }
}
